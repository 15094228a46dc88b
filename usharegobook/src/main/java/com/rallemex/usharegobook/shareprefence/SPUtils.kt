package com.rallemex.usharegobook.shareprefence

import android.content.Context
import android.content.SharedPreferences

import com.rallemex.usharegobook.activity.MyApplication

/**
 * sp util
 */
class SPUtils(spName: String?) {

  // 获得SharedPreferences对象
  private val sp: SharedPreferences = MyApplication.application.getSharedPreferences(spName,
    Context.MODE_PRIVATE)
  /**
   * One editor serves every write, and each put applies at once, so changes are never batched
   * across calls.
   */
  private val editor: SharedPreferences.Editor = sp.edit()

  init {
    // Nothing has been put yet, so this apply stores no values.
    editor.apply()
  }

  /**
   * @param key   键
   * @param value 值
   * 保存String数据
   */
  fun put(key: String?, value: String?): Unit {
    // apply updates memory immediately and writes the file in the background, so a following
    // getString already sees the value.
    editor.putString(key, value).apply()
  }

  /**
   * @param key          键
   * @param defaultValue 默认值
   * @return 根据键查找，查询String类型数据
   */
  @JvmOverloads
  fun getString(key: String?, defaultValue: String? = null): String? {
    return sp.getString(key, defaultValue)
  }

  /**
   * @param key   键
   * @param value 值
   * 保存int类型数据
   */
  fun put(key: String?, value: Int): Unit {
    editor.putInt(key, value).apply()
  }

  /**
   * @param key          键
   * @param defaultValue 默认值
   * @return 根据键查找，查询int类型数据
   */
  @JvmOverloads
  fun getInt(key: String?, defaultValue: Int = -1): Int {
    // The default -1 cannot be told apart from a stored -1; use contains for that.
    return sp.getInt(key, defaultValue)
  }

  /**
   * @param key   键
   * @param value 值
   * 保存long类型数据
   */
  fun put(key: String?, value: Long): Unit {
    editor.putLong(key, value).apply()
  }

  /**
   * @param key          键
   * @param defaultValue 默认值
   * @return 根据键查找，查询long类型数据
   */
  @JvmOverloads
  fun getLong(key: String?, defaultValue: Long = -1): Long {
    return sp.getLong(key, defaultValue)
  }

  /**
   * @param key   键
   * @param value 值
   * 保存float类型数据
   */
  fun put(key: String?, value: Float): Unit {
    editor.putFloat(key, value).apply()
  }

  /**
   * @param key          键
   * @param defaultValue 默认值
   * @return 根据键查找，查询float类型数据
   */
  @JvmOverloads
  fun getFloat(key: String?, defaultValue: Float = -1f): Float {
    return sp.getFloat(key, defaultValue)
  }

  /**
   * @param key   键
   * @param value 值
   * 保存boolean类型数据
   */
  fun put(key: String?, value: Boolean): Unit {
    editor.putBoolean(key, value).apply()
  }

  /**
   * @param key          键
   * @param defaultValue 默认值
   * @return 根据键查找，查询boolean类型数据
   */
  @JvmOverloads
  fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean {
    // Reading a key stored under another type throws ClassCastException.
    return sp.getBoolean(key, defaultValue)
  }

  /**
   * @param key   键
   * @param value 值
   * 保存StringSet类型数据
   */
  fun put(key: String?, value: Set<String>?): Unit {
    editor.putStringSet(key, value).apply()
  }

  /**
   * @param key          键
   * @param defaultValue 默认值
   * @return 根据键查找，查询StringSet类型数据
   */
  @JvmOverloads
  fun getStringSet(key: String?, defaultValue: Set<String>? = null): Set<String>? {
    // The returned set must not be modified.
    return sp.getStringSet(key, defaultValue)
  }

  /**
   * @return 获得所有键值对
   */
  fun getAll(): Map<String, *> {
    return sp.all
  }

  /**
   * @param key 键
   *            从sp中移除该key
   */
  fun remove(key: String?): Unit {
    editor.remove(key).apply()
  }

  /**
   * @param key 键
   * @return 判断是否包含此key的值
   */
  operator fun contains(key: String?): Boolean {
    return sp.contains(key)
  }

  /**
   * 清空sp
   */
  fun clear(): Unit {
    // Removes every key in this preferences file, not only the ones this instance wrote.
    editor.clear().apply()
  }
}
