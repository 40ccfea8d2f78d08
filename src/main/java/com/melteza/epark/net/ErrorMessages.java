/*
 * Maps integer error codes to display messages. A static initializer fills one SparseArray with a
 * small map per code, holding an "en" text and a "chs" text. getMessage returns only the "chs"
 * text. The table is built once when the class loads, and the small codes 1 to 4 sit beside the
 * larger codes from 100 up.
 */
package com.melteza.epark.net;

import android.util.SparseArray;

import java.util.Map;

/**
 * Has no instance state; all lookups go through the static getMessage.
 */
public class ErrorMessages {

    /**
     * Keyed by error code, where each value is a raw Map with "en" and "chs" String entries, so
     * reads need casts.
     */
    private static final SparseArray messages;

    static {
        // Insertion order does not matter, because SparseArray keeps its keys sorted; 340 and 4,
        // added out of order, are still found by binary search.
        messages = new SparseArray();

        // Each entry follows one pattern: a fresh HashMap with "en" and "chs" keys is put under
        // one code. A second put for a code already present would replace the earlier map.
        Map map2 = new java.util.HashMap();
        map2.put("en", "Network Unavailable");
        map2.put("chs", "网络不可用");
        messages.put(2, map2);

        Map map3 = new java.util.HashMap();
        map3.put("en", "Network Timeout");
        map3.put("chs", "网络超时");
        messages.put(3, map3);

        Map map4 = new java.util.HashMap();
        map4.put("en", "version Is Not Exit");
        map4.put("chs", "已是最新版本");
        messages.put(340, map4);


        Map map5 = new java.util.HashMap();
        map5.put("en", "Server Response Error");
        map5.put("chs", "服务器返回格式错误");
        messages.put(4, map5);

        Map map = new java.util.HashMap();
        map.put("en", "You have been kicked offline");
        map.put("chs", "您已被踢下线");
        messages.put(1, map);

        Map map6 = new java.util.HashMap();
        map6.put("en", "User already exists");
        map6.put("chs", "用户已存在");
        messages.put(100, map6);

        Map map7 = new java.util.HashMap();
        map7.put("en", "Invalid Mobile");
        map7.put("chs", "手机号不合法");
        messages.put(101, map7);

        Map map8 = new java.util.HashMap();
        map8.put("en", "Please wait a moment");
        map8.put("chs", "您在一分钟之内已发送过验证码，请稍后再试");
        messages.put(102, map8);

        Map map9 = new java.util.HashMap();
        map9.put("en", "Send verify code Failed");
        map9.put("chs", "验证码发送失败");
        messages.put(103, map9);

        Map map10 = new java.util.HashMap();
        map10.put("en", "You have never gotten a Verify Code");
        map10.put("chs", "您未获取过验证码");
        messages.put(110, map10);

        Map map11 = new java.util.HashMap();
        map11.put("en", "Verify Code Expired");
        map11.put("chs", "验证码已过期");
        messages.put(111, map11);

        Map map12 = new java.util.HashMap();
        map12.put("en", "Verify Code Incorrect");
        map12.put("chs", "验证码错误");
        messages.put(112, map12);

        Map map13 = new java.util.HashMap();
        map13.put("en", "User not exists");
        map13.put("chs", "用户不存在");
        messages.put(120, map13);

        Map map14 = new java.util.HashMap();
        map14.put("en", "Login Password NOT correct");
        map14.put("chs", "登录密码不正确");
        messages.put(121, map14);

        Map map15 = new java.util.HashMap();
        map15.put("en", "Slot NO. Wrong");
        map15.put("chs", "泊位号不正确");
        messages.put(130, map15);

        // Code 140 carries the same texts as 130, in a separate map. Likewise 102, 151 and 250
        // share one wording, and 142, 231 and 241 share another.
        Map map16 = new java.util.HashMap();
        map16.put("en", "Slot NO. Wrong");
        map16.put("chs", "泊位号不正确");
        messages.put(140, map16);

        Map map17 = new java.util.HashMap();
        map17.put("en", "There's no Parking Order");
        map17.put("chs", "未检测到停车操作，请正确填写泊位号");
        messages.put(141, map17);

        Map map18 = new java.util.HashMap();
        map18.put("en", "Money Balance NOT enough");
        map18.put("chs", "您的余额不足");
        messages.put(142, map18);

        Map map19 = new java.util.HashMap();
        map19.put("en", "Has been into the blacklist");
        map19.put("chs", "请先补缴欠费");
        messages.put(144, map19);

        // 143 is added after 144, which again has no effect on lookup.
        Map map20 = new java.util.HashMap();
        map20.put("en", "The slot is busy. Please input correct Slot NO.");
        map20.put("chs", "该泊位已被占用，请输入正确的泊位号");
        messages.put(143, map20);

        Map map21 = new java.util.HashMap();
        map21.put("en", "User NOT Exists");
        map21.put("chs", "用户不存在");
        messages.put(150, map21);

        Map map22 = new java.util.HashMap();
        map22.put("en", "Please wait a moment");
        map22.put("chs", "您在一分钟之内已发送过验证码，请稍后再试");
        messages.put(151, map22);

        Map map23 = new java.util.HashMap();
        map23.put("en", "Send verify code failed");
        map23.put("chs", "验证码发送失败");
        messages.put(152, map23);

        Map map24 = new java.util.HashMap();
        map24.put("en", "Verify code expired");
        map24.put("chs", "验证码已过期");
        messages.put(153, map24);

        Map map25 = new java.util.HashMap();
        map25.put("en", "Verify code not correct");
        map25.put("chs", "验证码错误");
        messages.put(154, map25);

        Map map26 = new java.util.HashMap();
        map26.put("en", "You have never gotten a Verify Code");
        map26.put("chs", "您未获取过验证码");
        messages.put(155, map26);

        Map map27 = new java.util.HashMap();
        map27.put("en", "Old password NOT correct");
        map27.put("chs", "旧密码错误");
        messages.put(160, map27);

        Map map28 = new java.util.HashMap();
        map28.put("en", "You have already set the payment_password");
        map28.put("chs", "您已设置过支付密码");
        messages.put(170, map28);

        Map map29 = new java.util.HashMap();
        map29.put("en", "You have never set the payment_password");
        map29.put("chs", "您未设置过支付密码");
        messages.put(180, map29);

        Map map30 = new java.util.HashMap();
        map30.put("en", "Old password NOT correct");
        map30.put("chs", "旧密码错误");
        messages.put(181, map30);

        Map map31 = new java.util.HashMap();
        map31.put("en", "The Park NOT exists");
        map31.put("chs", "停车场不存在");
        messages.put(190, map31);

        Map map32 = new java.util.HashMap();
        map32.put("en", "Recharge order NOT exists");
        map32.put("chs", "充值订单不存在");
        messages.put(200, map32);

        Map map33 = new java.util.HashMap();
        map33.put("en", "Recharge order NOT exists");
        map33.put("chs", "充值订单不存在");
        messages.put(201, map33);

        Map map34 = new java.util.HashMap();
        map34.put("en", "Paring order NOT exists");
        map34.put("chs", "停车订单不存在");
        messages.put(210, map34);

        Map map35 = new java.util.HashMap();
        map35.put("en", "Pay-Password NOT correct");
        map35.put("chs", "支付密码不正确");
        messages.put(220, map35);

        Map map36 = new java.util.HashMap();
        map36.put("en", "Parking Order NOT exists");
        map36.put("chs", "订单不存在");
        messages.put(230, map36);

        Map map37 = new java.util.HashMap();
        map37.put("en", "Money Balance NOT enough");
        map37.put("chs", "您的余额不足");
        messages.put(231, map37);

        Map map38 = new java.util.HashMap();
        map38.put("en", "Parking Order NOT exists");
        map38.put("chs", "订单不存在");
        messages.put(240, map38);

        Map map39 = new java.util.HashMap();
        map39.put("en", "Money Balance NOT enough");
        map39.put("chs", "您的余额不足");
        messages.put(241, map39);

        Map map40 = new java.util.HashMap();
        map40.put("en", "Please wait a moment");
        map40.put("chs", "您在一分钟之内已发送过验证码，请稍后再试");
        messages.put(250, map40);

        // Codes 250 to 254 repeat the verify-code texts of 102, 103, 111, 112 and 110, in that
        // order.
        Map map41 = new java.util.HashMap();
        map41.put("en", "Send verify code failed");
        map41.put("chs", "验证码发送失败");
        messages.put(251, map41);

        Map map42 = new java.util.HashMap();
        map42.put("en", "Verify code expired");
        map42.put("chs", "验证码已过期");
        messages.put(252, map42);

        Map map43 = new java.util.HashMap();
        map43.put("en", "Verify code not correct");
        map43.put("chs", "验证码错误");
        messages.put(253, map43);

        Map map44 = new java.util.HashMap();
        map44.put("en", "You have never gotten a Verify Code");
        map44.put("chs", "您未获取过验证码");
        messages.put(254, map44);
    }

    /**
     * Looks the code up and returns its "chs" text; for example, getMessage(3) gives the Chinese
     * network-timeout message. For a code with no entry, SparseArray.get returns null and the
     * following get throws a NullPointerException, so only codes listed above may be passed.
     */
    public static String getMessage(int code) {
        return (String) ((Map) messages.get(code)).get("chs");
    }
}
