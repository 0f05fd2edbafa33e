package app.home;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * Gson 反序列化 Collection<String> 用的类型标记
 */
public final class CollectionStringType extends TypeToken<Collection<? extends String>> {}
