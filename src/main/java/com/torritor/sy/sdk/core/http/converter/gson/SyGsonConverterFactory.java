package com.torritor.sy.sdk.core.http.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换：请求体转为 JSON，返回体不是 JSON 时抛出 RespJsonSyntaxException
 */
public class SyGsonConverterFactory extends Converter.Factory {
    /**
     * Sent as the Content-Type of every request body this factory builds.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    /**
     * Returns a converter for every type, so Retrofit never consults converter factories
     * registered after this one.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            // Reads the whole body into one string so the same text can go into the exception if
            // parsing fails.
            String string = body.string();
            try {
                return gson.fromJson(string, type);
            } catch (JsonParseException e) {
                // Wrapped as an IOException subtype, so Retrofit reports it through onFailure like
                // a network error.
                throw new RespJsonSyntaxException(string, e);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serialises with the declared type, so generic parameter types are taken into account.
        return value -> RequestBody.create(JSON, gson.toJson(value, type));
    }
}
