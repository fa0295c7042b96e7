package app.home.repository

import com.google.gson.reflect.TypeToken

/**
 * TypeToken для списка целых чисел
 * */
class IntegerListTypeToken : TypeToken<List<Int>>()
