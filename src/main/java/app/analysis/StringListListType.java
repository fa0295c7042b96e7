package app.analysis;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// 用于 Gson 解析 List<List<String>> 的类型标记
public final class StringListListType extends TypeToken<List<? extends List<? extends String>>> {
}
