// Part of the stand-in for the app's API server (see FamilyServer): one answer in the beans' shape.
package server;

public class Reply {
    public int error_code;
    public String msg;
    public Object data;

    public static Reply ok(Object data) {
        Reply reply = new Reply();
        reply.msg = "success";
        reply.data = data;
        return reply;
    }

    public static Reply error(int code, String msg) {
        Reply reply = new Reply();
        reply.error_code = code;
        reply.msg = msg;
        return reply;
    }

    /** The answer to a request whose token is unknown: the app posts LOGINTIME on it. */
    public static Reply expired() {
        return error(40100, "登录已过期，请重新登录");
    }
}
