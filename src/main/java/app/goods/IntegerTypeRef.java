/*
 * A Gson type token that captures Integer for typed conversion.
 */
package app.goods;

import com.google.gson.reflect.TypeToken;

public final class IntegerTypeRef extends TypeToken<Integer> {

}
