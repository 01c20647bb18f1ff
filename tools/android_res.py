#!/usr/bin/env python3
"""Android build step for Maven (no Gradle here).

Unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes), runs
Debian's aapt over the app's res and every AAR's res, writes the app's R and one R per library
package (the library's names with the app's final ids), the resource apk for Robolectric and
com/android/tools/test_config.properties, which Robolectric reads without Gradle.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import fcntl

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
aar_dir = os.path.join(target, "aar")
gen = os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_package = "com.qualezo.family"


def read_list(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def unpack_classes(zf, into):
    os.makedirs(into, exist_ok=True)
    jars = [n for n in zf.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
    for name in jars:
        tmp = os.path.join(aar_dir, "tmp.jar")
        with open(tmp, "wb") as f:
            f.write(zf.read(name))
        with zipfile.ZipFile(tmp) as jar:
            for entry in jar.namelist():
                if entry.endswith("/") or entry.startswith("META-INF/") and not entry.startswith("META-INF/services/"):
                    continue
                out = os.path.join(into, entry)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(jar.read(entry))
        os.remove(tmp)


# aapt 1 reads only older resource XML: rewrite what newer AARs use.
FIXES = [
    (re.compile(r'<id name="([^"]+)"\s*/>'), r'<item type="id" name="\1"/>'),
    (re.compile(r'(<attr name="android:[^"]+")\s+format="[^"]*"'), r'\1'),
    (re.compile(r'<attr format="[^"]*" (name="android:[^"]+")'), r'<attr \1'),
    (re.compile(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>'), r'<item type="dimen" format="fraction" name="\1">\2</item>'),
    (re.compile(r'\s*<item name="android:lStar">[^<]*</item>'), ''),
    (re.compile(r'\s*<attr name="android:lStar"\s*/>'), ''),
    (re.compile(r'\s*android:lStar="[^"]*"'), ''),
]


def fix_res(res):
    macros = {}
    for root, _, files in os.walk(res):
        for fn in files:
            if fn.endswith(".xml"):
                text = open(os.path.join(root, fn), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2)
    for root, _, files in os.walk(res):
        for fn in files:
            if not fn.endswith(".xml"):
                continue
            path = os.path.join(root, fn)
            text = open(path, encoding="utf-8").read()
            new = text
            for pattern, repl in FIXES:
                new = pattern.sub(repl, new)
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
            for name, value in macros.items():
                new = new.replace("@macro/" + name, value)
            if "/layout" in root or "/drawable" in root or "/menu" in root or "/xml" in root:
                declared = set()

                def plus(m):
                    declared.add(m.group(1))
                    return m.group(0)
                re.sub(r'@\+id/([\w.]+)', plus, new)
                new = re.sub(r'"@id/([\w.]+)"', lambda m: m.group(0) if m.group(1) in declared else '"@+id/%s"' % m.group(1), new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def main():
    compile_aars = read_list("aar-classpath.txt")
    test_aars = [a for a in read_list("aar-test-classpath.txt") if a not in compile_aars]
    shutil.rmtree(aar_dir, ignore_errors=True)
    os.makedirs(aar_dir)
    libs = []  # (package, R.txt path)
    res_dirs = []
    for aar in compile_aars + test_aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as zf:
            unpack_classes(zf, os.path.join(target, "classes" if aar in compile_aars else "test-classes"))
            if aar not in compile_aars:
                continue
            names = zf.namelist()
            res_names = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if res_names:
                out = os.path.join(aar_dir, name)
                for n in res_names:
                    zf.extract(n, out)
                fix_res(os.path.join(out, "res"))
                res_dirs.append(os.path.join(out, "res"))
            if "R.txt" in names and "AndroidManifest.xml" in names:
                package = re.search(r'package="([^"]+)"', zf.read("AndroidManifest.xml").decode("utf-8")).group(1)
                rtxt = os.path.join(aar_dir, name + ".R.txt")
                with open(rtxt, "wb") as f:
                    f.write(zf.read("R.txt"))
                libs.append((package, rtxt))

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(target, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
           "--max-res-version", "29", "--output-text-symbols", symbols,
           "-S", os.path.join(base, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)

    # The app's ids by type and name, from aapt's R.txt.
    ids = {}
    for line in open(os.path.join(symbols, "R.txt"), encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            ids[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    done = {app_package}
    for package, rtxt in libs:
        if package in done:
            continue
        done.add(package)
        by_type = {}
        for line in open(rtxt, encoding="utf-8"):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in ids:
                by_type.setdefault(parts[1], []).append(parts[2])
        out = ["package %s;\n\npublic final class R {" % package]
        for typ in sorted(by_type):
            out.append("    public static final class %s {" % typ)
            for name in sorted(set(by_type[typ])):
                kind, value = ids[(typ, name)]
                out.append("        public static final %s %s = %s;" % (kind, name, value))
            out.append("    }")
        out.append("}\n")
        path = os.path.join(gen, package.replace(".", os.sep), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as f:
            f.write("\n".join(out))

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=%s\n" % app_package)


if __name__ == "__main__":
    os.makedirs(target, exist_ok=True)
    with open(os.path.join(target, ".android_res.lock"), "w") as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        main()
