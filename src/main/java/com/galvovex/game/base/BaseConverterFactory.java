/*
 * Turns each response body into the envelope's data. Failures become exceptions, so they reach the
 * observer's onError and never onNext.
 */
package com.galvovex.game.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Unwraps the reply envelope {"code":0,"msg":"…","data":…}. Code 0 is success; any other code
 * becomes an ApiException. String endpoints get data as text, the others data parsed by Gson.
 */
public class BaseConverterFactory extends Converter.Factory {

    private final Gson gson = new Gson();

    public static BaseConverterFactory createDefault() {
        return new BaseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // One converter serves every endpoint type; only the String branch below treats a type
        // differently.
        return body -> {
            // A body that isn't a JSON object throws a Gson exception here, and BaseObserver
            // reports it with code -1.
            JsonObject envelope = JsonParser.parseString(body.string()).getAsJsonObject();
            // The code field must be present; the msg field is optional and falls back to "".
            int code = envelope.get("code").getAsInt();
            String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
            if (code != 0) {
                throw new ApiException(code, msg);
            }
            JsonElement data = envelope.get("data");
            if (type == String.class) {
                if (data == null || data.isJsonNull()) {
                    return "";
                }
                // A primitive comes back as its text, e.g. the JSON string "abc" as abc, while an
                // object or array comes back as its JSON, e.g. {"a":1}.
                return data.isJsonPrimitive() ? data.getAsString() : data.toString();
            }
            if (data == null || data.isJsonNull()) {
                // Non-String endpoints need data, so missing or null data is reported as code -1
                // with the server's msg.
                throw new ApiException(-1, msg);
            }
            return gson.fromJson(data, type);
        };
    }
}
