// Stand-in for the app's backend data store (the real service cannot be had): plain in-memory maps and lists
// that BackendServer reads and writes. Nothing here is pre-filled with users, posts or answers; only the
// configuration an operator would set (prices, topic lists, limits) has defaults.
package com.jalvolin.xsh.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** One account. Fields hold what /account/edit.html and the other calls stored. */
    public static class User {
        public String id, phone = "", sex = "", nickName = "", avatar = "", birthDay = "";
        public String career = "", hobby = "", hope = "", cityId = "", height = "", weight = "", resident = "";
        public String brief = "", wechatId = "", qq = "", mobile = "", smoke = "", drink = "", purpose = "";
        public String education = "", disposition = "", dispositionTa = "", salary = "", signal = "";
        public String complete = "0";
        /** real-person verification: "0" none, "1" in review, "2" verified, "-1" rejected */
        public String verify = "0";
        public String wechatVerify = "0", educationVerify = "0", nameVerify = "0";
        /** 1 normal, 2 anchor ("女神/男神" badge), 3 service */
        public String identity = "1";
        /** "0" = not VIP; otherwise the VIP level bought (or "1" when set by a test) */
        public String vipLevel = "0";
        public long vipExpire;
        public int balance;
        public int unlockPrice = 10;
        public String bindW = "", bindQ = "";
        public double lat = Double.NaN, lng = Double.NaN;
        public boolean deleted, banned, inBox, recommendDone;
        public String imToken = "";
        public long created = System.currentTimeMillis(), lastActive = System.currentTimeMillis(), visitorsSeen;

        public boolean vip() { return !"0".equals(vipLevel) && !vipLevel.isEmpty(); }
    }

    public static class Post {
        public String id, userId, newsType = "1", topic = "", content = "", filePath = "", cityId = "", position = "";
        public String date = "", startTime = "", endTime = "", burn = "0";
        public List<String[]> images = new ArrayList<>(); // {imageId, path}
        public Set<String> likes = new LinkedHashSet<>(), applicants = new LinkedHashSet<>();
        public long created = System.currentTimeMillis();
        public boolean deleted;
    }

    public static class Comment {
        public String id, newsId, userId, content, remindId = "";
        public Set<String> likes = new LinkedHashSet<>();
        public long created = System.currentTimeMillis();
        public boolean deleted;
    }

    public static class Photo {
        public String id, userId, imagePath;
        /** "1" in review, "2" approved, "-1" rejected */
        public String verify = "1";
        /** "1" = cover */
        public String level = "0";
        public Set<String> readBy = new HashSet<>();
        public long created = System.currentTimeMillis();
    }

    public static class Impression {
        public String id, userId, oppositeId, tags;
        public long created = System.currentTimeMillis();
    }

    /** a profile view (viewer looked at target's home page) */
    public static class Visit {
        public String viewer, target;
        public long time = System.currentTimeMillis();
    }

    /** a swipe in the card deck: type "1" like, "-1" pass */
    public static class Slide {
        public String userId, targetId, type;
        public long time = System.currentTimeMillis();
    }

    public static class Unlock {
        public String id, userId, targetId;
        public int price;
        public long time = System.currentTimeMillis();
    }

    public static class Order {
        public String orderNo, userId, kind, payMethod, productId = "", vipLevel = "", inviteId = "";
        public int amount; // yuan
        /** "1" unpaid, "2" paid. Only BackendServer.markOrderPaid (a test's call) makes it "2". */
        public String status = "1";
        public boolean used;
        public long created = System.currentTimeMillis();
    }

    public static class Report {
        public String kind, reporterId, oppositeId = "", newsId = "", title = "", content = "", imagePath = "";
        public long created = System.currentTimeMillis();
    }

    public static class Application {
        public String kind, userId;
        public Map<String, String> fields = new LinkedHashMap<>();
        public long created = System.currentTimeMillis();
    }

    public static class VerifyApp {
        public String verifyId, token, userId, imagePath;
        /** VerifyResultBean.verifyStatus: 1 passed, -1 not verified, 2 not passed. Only a test sets "1". */
        public String result = "2";
    }

    public static class BoxOpen {
        public String userId, targetId, orderNo;
        public long time = System.currentTimeMillis();
    }

    public static class Share { public String userId, type; public long time = System.currentTimeMillis(); }

    public static class Show { public String position, imagePath, types, link, title; }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();   // phone -> code still valid (cleared once used)
    public final Map<String, String> smsIssued = new HashMap<>();  // phone -> last code issued
    public final Map<String, Long> smsTimes = new HashMap<>();
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final Map<String, Set<String>> follows = new HashMap<>();
    public final Map<String, Set<String>> blacks = new HashMap<>();
    public final List<Photo> photos = new ArrayList<>();
    public final Set<String> readImages = new HashSet<>(); // viewerId|imageId
    public final List<Impression> impressions = new ArrayList<>();
    public final List<Visit> visits = new ArrayList<>();
    public final List<Slide> slides = new ArrayList<>();
    public final List<Unlock> unlocks = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Application> applications = new ArrayList<>();
    public final Map<String, VerifyApp> verifyApps = new LinkedHashMap<>();
    public final Map<String, String> verifyPresets = new HashMap<>(); // userId -> result a test chose
    public final Map<String, Set<String>> freeChats = new HashMap<>(); // userId|day -> targets
    public final List<String[]> greetings = new ArrayList<>(); // {from, to}
    public final List<BoxOpen> boxOpens = new ArrayList<>();
    public final List<Share> shares = new ArrayList<>();
    public final List<Show> shows = new ArrayList<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>(); // "bucket/objectKey" -> bytes
    public final Map<String, String> fileTypes = new HashMap<>();

    // ---- operator configuration ----
    public int nextId = 10001;
    public int smsCodeLength = 6;
    public int slideLimit = 20;        // swipes a day for non-VIP users
    public int viewLimit = 10;         // other users' home pages a day for non-VIP users
    public int vipUnlockTimes = 3;     // free contact unlocks a day for VIP users
    public int commentFreeTimes = 3;   // comments a day for non-VIP users
    public int chatFreeTimes = 1;      // new chat partners a day for non-VIP, unverified users
    public int pageSize = 10;
    public String upInfo = "", upLink = "", upLevel = "2", version = "";
    public String noticeTitle = "", noticeContent = "", noticeImage = "", noticeLink = "", noticeId = "", noticeType = "", noticeModel = "";
    /** the area table: city name -> areaId, for the city a post names as its "position" (the app's sample cities) */
    public Map<String, String> cityIds = new HashMap<>(Map.of("北京", "110100", "上海", "310100", "广州", "440100", "深圳", "440300",
            "珠海", "440400", "佛山", "440600", "东莞", "441900", "杭州", "330100", "宁波", "330200", "温州", "330300"));
    public String topics = "周末去哪儿|美食探店|运动健身|旅行日记";
    public String normalTopics = "日常|心情|穿搭|宠物";
    public String activityThemes = "吃饭|看电影|唱歌|旅行|运动";
    public String payMethods = "3|5";
    public String serviceWechat = "";
    public String assistantId = "";
    public String rechargeTips = "充值后金币立即到账|金币可用于解锁联系方式";
    public int boxPrice = 10;
    public List<String> dispositionWoman = new ArrayList<>(Arrays.asList("温柔", "开朗", "独立", "知性"));
    public List<String> dispositionMan = new ArrayList<>(Arrays.asList("成熟", "幽默", "稳重", "阳光"));
    public List<String> impressionTags = new ArrayList<>(Arrays.asList("有趣", "靠谱", "颜值高", "健谈", "真诚", "守时"));
    public List<String> shortcuts = new ArrayList<>(Arrays.asList("你好呀，很高兴认识你", "可以交个朋友吗？", "你的照片很好看"));
    public List<String> nicknames = new ArrayList<>(Arrays.asList("晚风", "柠檬汽水", "星河", "南栀", "青柠", "白桃乌龙",
            "北岛", "橘子海", "山茶", "半夏", "听雨", "鹿鸣", "清欢", "木子", "初见", "微凉"));
    /** recharge products: {productId, price yuan, coins, bonus coins, default} */
    public List<String[]> products = new ArrayList<>(Arrays.asList(
            new String[]{"1", "6", "60", "0", "0"}, new String[]{"2", "30", "300", "30", "1"},
            new String[]{"3", "98", "980", "120", "0"}));
    /** VIP plans: {vipLevel, name, price yuan, original price, months, default} */
    public List<String[]> vipPlans = new ArrayList<>(Arrays.asList(
            new String[]{"3", "月卡", "68", "98", "1", "0"}, new String[]{"4", "季卡", "168", "294", "3", "1"},
            new String[]{"6", "年卡", "398", "1176", "12", "0"}));
}
