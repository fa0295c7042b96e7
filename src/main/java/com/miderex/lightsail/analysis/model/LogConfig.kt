/*
 * Holds one Int value per logged event type, filled from JSON by Gson. Each property is matched
 * through the short key in its @SerializedName, not through its Kotlin name (for example, the key
 * "con2" fills traffic).
 */
package com.miderex.lightsail.analysis.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogConfig(
    //连接到vpn
    @SerializedName("conn")
    var connection: Int = 10000,
    //断开vpn
    @SerializedName("disc")
    var disconnect: Int = 10000,
    //api接口
    @SerializedName("api")
    var api: Int = 9000,
    @SerializedName("acc")
    var accessHosts: Int = 0,
    @SerializedName("con2")
    var traffic: Int = 10 ,
    @SerializedName("scon")
    var singleConnection: Int = 10,
    @SerializedName("spt")
    var speedTest: Int = 0,
    //查看vps节点
    @SerializedName("view")
    var view: Int = 0,
    //应用安装
    @SerializedName("inst")
    var installed: Int = 0,
    @SerializedName("fast")
    var quickLaunch: Int = 0,
    @SerializedName("pset")
    var proxyChange: Int = 0,
    @SerializedName("plst")
    var proxyList: Int = 0,
    //应用升级
    @SerializedName("upd")
    var upgrade: Int = 0,
    //广告展示
    @SerializedName("addisp")
    var adDisplay: Int = 0,
    //广告点击
    @SerializedName("adclick")
    var adClick: Int = 0,
    //应用评分
    @SerializedName("rate")
    var rate: Int = 0,
    @SerializedName("netdiag")
    var checkConnection: Int = 0,
    @SerializedName("delay")
    var delay: Int = 0,
    @SerializedName("attr")
    var attr: Int = 0,
    @SerializedName("adclk")
    var adclk: Int = 0,
    @SerializedName("addsp")
    var addsp: Int = 0,
)
