// Stand-in for the app's backend, which cannot be had: its in-memory store, seeded from stubs/standin-data.json.
package com.yr.fy.standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StandInData {
    static class User {
        long id;
        int sex = 1;
        double lng, lat;
        String mobile = "", nickname = "", avatar = "", bg = "", signature = "", constellation = "", city = "",
                height = "", weight = "", school = "", job = "", level = "1", auth = "0", vip = "0";
    }

    static class Share {
        long id, user;
        int type;
        float price;
        String title = "", time, address = "", video;
        List<String> photos = new ArrayList<>(), clear = new ArrayList<>();
    }

    static class Comment {
        long id, share, user, reply;
        String content, time;
    }

    static class Pay {
        long from, to, share;
        int type;
        float money;
        String time;
    }

    static class Msg {
        long id, to, from, share;
        int group;
        String title = "", content, time;
    }

    static class Blog {
        long id, user;
        float price;
        int scan, like;
        String title, big, small, desc;
    }

    static class Issue {
        int issn;
        String date, day;
        List<Blog> blogs;
    }

    static class Photo {
        long id, user;
        String photo;
    }

    List<User> users;
    List<Share> shares;
    List<Comment> comments;
    List<Pay> pays;
    List<Msg> messages;
    List<Issue> issues;
    List<Photo> albums;
    /** [follower, followed], [user, share], [blackID, owner, blocked] */
    List<long[]> follows, likes, blacks;
    Map<String, String> notice, version;
    float redPrice;
    transient List<String> reports = new ArrayList<>(), feedbacks = new ArrayList<>();

    static StandInData load() throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/standin-data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, StandInData.class);
        }
    }
}
