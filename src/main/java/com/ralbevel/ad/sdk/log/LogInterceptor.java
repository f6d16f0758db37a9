/*
 * An OkHttp interceptor that lets each call proceed and then buffers the whole response body. When
 * that body is not declared empty, it logs a JSON summary of the request and response plus the
 * body text. collectLogInfo fills the summary map, and logRequestResponse prints it only in debug
 * builds. With showResponse set, text-type responses come back with a freshly built body; every
 * other path, including any exception, returns the response it was given.
 */
package com.ralbevel.ad.sdk.log;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralbevel.ad.sdk.SdkConstants;
import com.ralbevel.ad.sdk.util.GsonUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp interceptor that logs request and response details when SdkConstants.DEBUG is set. It can
 * also rebuild text responses.
 */
public class LogInterceptor implements Interceptor {

    /**
     * Log tag; a null or empty tag becomes the class's simple name.
     */
    private String tag;
    /**
     * When false, the response is never rebuilt and the original object is returned.
     */
    private boolean showResponse;
    private static final String DEFAULT_TAG = LogInterceptor.class.getSimpleName();

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public LogInterceptor(String tag) {
        this(tag, false);
    }

    public LogInterceptor(String tag, boolean showResponse) {
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        this.showResponse = showResponse;
        this.tag = tag;
    }

    /**
     * Checks DEBUG before collecting anything, so release builds skip the reflection and body
     * copies; both lines go out at error level.
     */
    private void logRequestResponse(String logTag, Request request, Response response, String responseText) {
        if (!SdkConstants.DEBUG) {
            return;
        }
        // Insertion order keeps the logged JSON in put order, with the request block before the
        // response block.
        HashMap<String , Object> logInfo = new LinkedHashMap<>();
        collectLogInfo(logInfo,request,response);
        Log.e(logTag, "报文 : "+GsonUtils.gsonString(logInfo));
        Log.e(logTag, "数据 : "+responseText);
    }
    /**
     * 收集请求与响应信息
     */
    private HashMap collectLogInfo(HashMap logInfo,Request request,Response response) {
        try {
            String host = request.url().host();
            RequestBody requestBody = request.body();
            Gson gson = GsonUtils.getGson();
            //请求  post
            JsonObject formParams = new JsonObject();
            JsonArray encodedNames = null;
            JsonArray encodedValues = null;
            Buffer requestBodyBuffer = new Buffer();
            if(requestBody!=null){
                // Copies the body into a local buffer so its text can be appended to the host
                // below.
                requestBody.writeTo(requestBodyBuffer);
                requestBody.contentType();
                // Reflects the body object's fields into JSON. Names and values are paired by
                // index, so only form-encoded fields are read; other bodies show in the text below.
                String requestBodyJson = gson.toJson(requestBody);
                if(requestBody instanceof FormBody && !TextUtils.isEmpty(requestBodyJson)){
                    JsonObject formBodyJson = gson.fromJson(requestBodyJson, JsonObject.class);
                    encodedNames = (JsonArray) formBodyJson.get("encodedNames");
                    encodedValues = (JsonArray) formBodyJson.get("encodedValues");
                    int size = encodedNames.size();
                    for(int i = 0 ;i<size;i++){
                        JsonElement name = encodedNames.get(i);
                        JsonElement value = encodedValues.get(i);
                        // JsonElement.toString keeps JSON quoting, so a field named id is stored
                        // under a key that includes its quotation marks.
                        formParams.add(name.toString(),value);
                    }
                }
            }
            // For a form body id=5 on host h this gives "h?id=5"; with no body it gives "h?".
            String urlWithBody = host +"?"+ requestBodyBuffer.readString(UTF8_CHARSET);

            logInfo.put("RequestStart","[]------------RequestStart----------");
            logInfo.put("请求协议：",request.toString());
            logInfo.put("基本地址：",host);
            logInfo.put("请求报头：",request.headers());
            logInfo.put("请求报文：",formParams);
            logInfo.put("请求格式：",requestBody!=null?requestBody.contentType():"获取失败");
            logInfo.put("拼接地址：",urlWithBody);
            logInfo.put("RequestEnd","[]------------RequestEnd----------");

            String responseLine = response.toString();
            // networkResponse is null for an answer served from cache, and String.valueOf logs
            // that as "null".
            Response networkResponse = response.networkResponse();
            logInfo.put("ResponseStart","[]------------ResponseStart----------");
            logInfo.put("响应协议：",responseLine);
            logInfo.put("响应报文：",String.valueOf(networkResponse));
            logInfo.put("响应格式：",response.body().contentType());
            logInfo.put("ResponseEnd","[]------------ResponseEnd----------");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logInfo;
    }

    private Response interceptResponse(Request request, Response response) {
        try {
            // newBuilder keeps the same ResponseBody object, so clone.body() below reads the very
            // body the caller would receive.
            Response clone = response.newBuilder().build();
            //原响应
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            // contentLength is -1 when the length is unknown, so chunked bodies are logged too;
            // only a declared length of 0 skips logging.
            if (body.contentLength() != 0) {
                // Reading from a clone leaves the buffered bytes in place for the caller.
                String responseText = buffer.clone().readString(UTF8_CHARSET);
                responseText.startsWith("int");
                logRequestResponse(tag, request, response, responseText);
            }
            // Each early return hands back the original response, whose buffered body is still
            // unread.
            if (TextUtils.isEmpty(clone.message()))
                return response;
            if (!showResponse)  return response;
            ResponseBody clonedBody = clone.body();
            if (clonedBody == null) return response;
            MediaType responseMediaType = clonedBody.contentType();
            if (responseMediaType == null) return response;
            if (!isTextMedia(responseMediaType)) return response;
            String respContent = clonedBody.string();             //被读取就消失了，这里会清空内容，因此需要重新创立
            // The rebuilt body encodes the text with the media type's charset, or UTF-8 when none
            // is given.
            ResponseBody newResponseBody = ResponseBody.create(responseMediaType, respContent);
            return response.newBuilder().body(newResponseBody).build();
        } catch (Exception e) {
            e.printStackTrace();
            return response;
        }
    }

    /**
     * text/plain passes on its type and application/json on its subtype. Subtypes must match
     * exactly, so application/problem+json and application/octet-stream are not treated as text.
     */
    private boolean isTextMedia(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json")
                    || mediaType.subtype().equals("xml")
                    || mediaType.subtype().equals("html")
                    || mediaType.subtype().equals("webviewhtml")
            )
                return true;
        }
        return false;
    }

    /**
     * Writes a copy's body to a buffer and decodes it as UTF-8; an IOException yields a fixed
     * message instead.
     */
    private String readRequestBody(Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }


    /**
     * 打印日志
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Proceeding first means the log sees the final response from the rest of the chain.
        Response response = chain.proceed(request);
        return interceptResponse(request, response);
    }
}
