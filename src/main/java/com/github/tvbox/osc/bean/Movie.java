/*
 * Plain holder of one video's display fields, filled by direct assignment.
 */
package com.github.tvbox.osc.bean;

public class Movie {
    public static class Video {
        public String name;
        public String note;
        public String pic;
        public String actor;
        public int year;
    }
}
