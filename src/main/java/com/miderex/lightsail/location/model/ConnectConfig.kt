package com.miderex.lightsail.location.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 连接指标
 */
@Keep
data class ConnectConfig(
    @SerializedName("error_rate") var errorRate: Float,
    @SerializedName("drop_rate") var dropRate: Float,
    @SerializedName("tcp_fail_rate") var tcpFailRate: Float
)
