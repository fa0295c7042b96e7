/*
 * Holds one city's server entry, read by Gson from short JSON keys and passed between Android
 * components as a Parcelable, plus mutable fields that hold latency test results. Setting testPing
 * to any value but -1 records the time that needPing compares with the ten-minute interval. Fixed
 * negative cityId values mark list rows that are not real cities, such as the title rows built by
 * create. Only the seven constructor fields are written to a Parcel, so category, recommendation,
 * ping and rate fields return to their defaults after unparceling.
 */
package com.miderex.lightsail.location.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.remote.firebase.FirebaseRepository
import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Locale
import kotlin.math.round

@Keep
data class CityWithOneServerVo(
    @SerializedName("cid") var cityId: Int,
    @SerializedName(value = "vps", alternate = ["sl"]) var serversList: List<ServersList.Server>?,
    @SerializedName("cty") var cityName: String?,
    @SerializedName("crty") var nation: String?,
    @SerializedName("abrv") var abbreviation: String?,
    @SerializedName("sp") var speedTestFilePath: List<String>?,
    @SerializedName("isp") var isPremium: Boolean = false
) : Parcelable {

  // 当前城市所属国家或分类
  var category: String? = null
    get() = field ?: nation
  // 是否为推荐
  var isRecommended: Boolean = false

  /********************用于全局测速结果存储**********************/
  // 测延迟结果
  var testPing: Int = 0// -1 为超时
    set(value) {
      field = value
      // A timeout (-1) leaves lastTestPingTime unchanged, so that city stays due for another test
      // in needPing.
      if (value != -1) {
        lastTestPingTime = System.currentTimeMillis()
      }
    }

  // ping 返回结果值是否可用
  var status: Int = 2

  var dropRate: Float = 0f
  var errorRate: Float = 0f
  var tcpFailRate: Float = 0f

  /**
   * Zero until the first successful ping, so needPing is true for a new object.
   */
  private var lastTestPingTime: Long = 0L

  // 服务器评分平均值除以 25 后取整
  val decoration get() = serversList?.mapNotNull { it.rating?.toDouble() }?.average()?.div(25)?.let { round(it).toInt() }

  var tempRating = 0

  /**
   * Compares elapsed milliseconds with 600000; a ping stored 11 minutes ago gives 660000 > 600000,
   * so true, while exactly ten minutes gives false.
   */
  fun needPing() = System.currentTimeMillis() - lastTestPingTime > TEST_PING_INTERVAL

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != CityWithOneServerVo::class.java) return false

    other as CityWithOneServerVo

    // Only cityId, nation, isPremium and the first server's serverId count; names, later servers
    // and test results are ignored, and two null or empty lists compare as null == null and match.
    return cityId == other.cityId && nation == other.nation &&
        serversList?.firstOrNull()?.serverId == other.serversList?.firstOrNull()?.serverId &&
        isPremium == other.isPremium
  }

  /**
   * Hashes a subset of the fields equals compares, so equal objects always get equal hashes, while
   * entries that differ only in their first server collide.
   */
  override fun hashCode(): Int {
    var result = cityId
    result = 31 * result + (nation?.hashCode() ?: 0)
    result = 31 * result + isPremium.hashCode()
    return result
  }

  override fun toString(): String {
    return "CityAndServersVo(cityId=$cityId, serversList=$serversList, cityName=$cityName, nation=$nation, " +
        "abbreviation=$abbreviation, speedTestFilePath=$speedTestFilePath, isPremium=$isPremium)"
  }

  /**
   * 用于标识列表项是否为自动选择项
   */
  val isAutoSelect: Boolean
    get() = cityId == -10298

  val isAutoSelectFastestCountryServer: Boolean
    get() = cityId == -10333

  /**
   * True for rows made by create, which sets cityId to -9876.
   */
  val isTitle: Boolean
    get() = cityId == -9876

  /**
   * A city "Paris" whose first server has id 12 gives "Paris-12"; with no servers the suffix is
   * the text "null".
   */
  val displayCityName get() = cityName?.let { "$it-${serversList?.firstOrNull()?.serverId}" } ?: "unknown"

  val flag: Pair<String, Int?>
    get() {
      val repository = FirebaseRepository.getInstance()
      // 缓存去除空格后的图片地址
      if (repository.baseImgUrl == null) {
        // The base URL is read once and cached on the repository with spaces removed, falling back
        // to the default value and then to an empty string.
        repository.baseImgUrl = repository.remoteConfig?.getString("base_img_url")?.replace(" ", "")
            ?: repository.defaultValues["base_img_url"] ?: ""
      }
      // Abbreviation "FR" gives the base URL followed by "FR.png"; the drawable lookup uses the
      // lowercase "fr".
      val sb = StringBuilder().append(repository.baseImgUrl!!).append(abbreviation)
      sb.append(".png")
      return Pair(sb.toString(), CityList.flagsDrawableIds[abbreviation?.toLowerCase(Locale.ENGLISH)])
    }

  override fun describeContents(): Int = 0

  /**
   * Parcel has no keys, so this write order must match the reads in the Parcel constructor.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeInt(cityId)
      writeTypedList(serversList)
      writeString(cityName)
      writeString(nation)
      writeString(abbreviation)
      writeList(speedTestFilePath)
      writeInt(if (isPremium) 1 else 0)
    }
  }

  /**
   * A list written as null comes back null from createTypedArrayList, but speedTestFilePath comes
   * back as an empty list.
   */
  constructor(source: Parcel) : this(
      cityId = source.readInt(),
      serversList = source.createTypedArrayList(ServersList.Server.CREATOR),
      cityName = source.readString(),
      nation = source.readString(),
      abbreviation = source.readString(),
      speedTestFilePath = ArrayList<String>().also { source.readList(it, String::class.java.classLoader) },
      isPremium = 1 == source.readInt()
  )

  companion object {
    // 10min
    const val TEST_PING_INTERVAL = 10 * 60 * 1000

    // @JvmField exposes CREATOR as the static field Android looks up to rebuild instances through
    // the Parcel constructor.
    @JvmField
    val CREATOR = object : Parcelable.Creator<CityWithOneServerVo> {
      override fun createFromParcel(source: Parcel): CityWithOneServerVo = CityWithOneServerVo(source)

      override fun newArray(size: Int): Array<CityWithOneServerVo?> = arrayOfNulls(size)
    }

    // 一些需要装饰title的项目，cityId 为-9876
    fun create(category: String, isRecommended: Boolean, description: String?): CityWithOneServerVo {
      // The description goes into abbreviation, and the explicit category replaces the nation
      // fallback.
      val city = CityWithOneServerVo(cityId = -9876, serversList = null, cityName = null, nation = null, abbreviation = description, speedTestFilePath = null)
      city.category = category
      city.isRecommended = isRecommended
      return city
    }
  }

}
