// Stand-in for AMap's com.amap.api.services.help.InputtipsQuery (AMap search SDK): the typed keyword (the city
// limits nothing here: no tips come from a server).
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }
}
