/*
 * Gson target for user JSON shaped msg.info with name and id.
 */
package com.github.tvbox.osc.beanry;

public class ReUserBean {
    public Msg msg;

    public static class Msg {
        public Info info;
    }

    public static class Info {
        public String name;
        public int id;
    }
}
