/*
 * Retrofit converter that unwraps the server's result/msg/remark/data envelope. Each body is
 * parsed into a JSON tree and closed. A result other than success becomes an ExtraApiException. On
 * success only data is mapped to the declared return type, and a missing data field becomes an
 * empty instance of that type.
 */
package com.pridavo.baseapp.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pridavo.baseapp.net.ExtraApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * APIService 的转换器。服务器回复格式：
 * 成功 {"result":"success","msg":"...","remark":"","data":<内容>}，把 data 按声明的类型交给 Gson；
 * 失败 {"result":"failed","msg":"<原因>","remark":"<代码>"}，抛出 ExtraApiException(remark, msg)
 */
public class ExtraGsonConverterFactory extends Converter.Factory {
    /**
     * One Gson instance is shared by every converter this factory creates.
     */
    private final Gson gson;

    private ExtraGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ExtraGsonConverterFactory create() {
        return new ExtraGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                JsonObject reply;
                try {
                    // The body is read fully into an in-memory tree, so closing it in finally is
                    // safe. The finally also releases the body when the JSON is malformed and
                    // parsing throws.
                    reply = new JsonParser().parse(value.charStream()).getAsJsonObject();
                } finally {
                    value.close();
                }
                JsonElement result = reply.get("result");
                // A missing result key or any value other than success counts as failure. For
                // example {"result":"failed","msg":"x","remark":"101"} throws ExtraApiException
                // with code 101 and message x.
                if (result == null || !"success".equals(result.getAsString())) {
                    throw new ExtraApiException(optString(reply, "remark"), optString(reply, "msg"));
                }
                JsonElement data = reply.get("data");
                if (data == null || data.isJsonNull()) {//没有 data：给一个空的实例
                    // The JSON type is picked from the raw declared type. For List<ZbDTO> the raw
                    // type is a Collection, so an empty array gives an empty list. For a DTO class
                    // an empty object gives an instance with all fields null.
                    data = Collection.class.isAssignableFrom(TypeToken.get(type).getRawType())
                            ? new JsonArray() : new JsonObject();
                }
                return gson.fromJson(data, type);
            }
        };
    }

    /**
     * Returns an empty string when the key is missing or JSON null, so the exception's code and
     * message are never null.
     */
    private static String optString(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
