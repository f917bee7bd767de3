/*
 * Retrofit converter that returns the whole reply as a JsonObject. It does no envelope checks,
 * leaving result and msg for the caller to read.
 */
package com.pridavo.baseapp.net.converter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * APIJsonService 的转换器：把整个回复原样作为 JsonObject 交出
 */
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The declared type is ignored, so this only fits calls declared to return JsonObject. A
        // top-level array or primitive makes getAsJsonObject throw IllegalStateException.
        return new Converter<ResponseBody, JsonObject>() {
            @Override
            public JsonObject convert(ResponseBody value) throws IOException {
                try {
                    return new JsonParser().parse(value.charStream()).getAsJsonObject();
                } finally {
                    // Closes the body whether parsing succeeds or fails.
                    value.close();
                }
            }
        };
    }
}
