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
 * OkHttp interceptor that logs request and response details when SdkConstants.ENABLED is set. It can
 * also rebuild text responses.
 */
public class LogInterceptor implements Interceptor {

    private String tag;
    private boolean showResponse;
    private static final String DEFAULT_TAG = LogInterceptor.class.getSimpleName();

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public LogInterceptor(String tag) {
        this(tag, false);
    }

    /**
     * A null or empty tag falls back to the class's simple name.
     */
    public LogInterceptor(String tag, boolean showResponse) {
        if (TextUtils.isEmpty(tag)) {
            tag = DEFAULT_TAG;
        }
        this.showResponse = showResponse;
        this.tag = tag;
    }

    private void logRequestResponse(String logTag, Request twice_req, Response res, String end_res) {
        // Everything below, including body inspection, runs only in debug builds.
        if (!SdkConstants.ENABLED) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the logged JSON shows the Start and End markers
        // around their sections.
        HashMap<String , Object> mDeviceCrashInfo = new LinkedHashMap<>();
        collectLogInfo(mDeviceCrashInfo,twice_req,res);
        Log.e(logTag, "报文 : "+GsonUtils.gsonString(mDeviceCrashInfo));
        Log.e(logTag, "数据 : "+end_res);
    }
    /**
     * 收集请求与响应信息
     */
    private HashMap collectLogInfo(HashMap mDeviceCrashInfo,Request request,Response response) {
        // Failures are printed and the map is returned with only the entries put before the
        // failure.
        try {
            String host_name = request.url().host();
            RequestBody requestBody = request.body();
            Charset utf8 = Charset.forName("UTF-8");
            Gson gson = GsonUtils.getGson();
            //请求  post
            JsonObject jo_post_param = new JsonObject();
            JsonArray jo_post_param_Names = null;
            JsonArray jo_post_param_Values = null;
            Buffer appResultBuffer = new Buffer();
            if(requestBody!=null){
                // Copies the body bytes into the buffer, which is read back as text when the
                // display address is built.
                requestBody.writeTo(appResultBuffer);
                requestBody.contentType();
                // Reflects the body object's fields into JSON. Names and values are paired by
                // index, so only form-encoded fields are read; other bodies show in the text below.
                String json_req_body = gson.toJson(requestBody);
                if(requestBody instanceof FormBody && !TextUtils.isEmpty(json_req_body)){
                    JsonObject post_json = gson.fromJson(json_req_body, JsonObject.class);
                    jo_post_param_Names = (JsonArray) post_json.get("encodedNames");
                    jo_post_param_Values = (JsonArray) post_json.get("encodedValues");
                    int size = jo_post_param_Names.size();
                    for(int i = 0 ;i<size;i++){
                        JsonElement names = jo_post_param_Names.get(i);
                        JsonElement values = jo_post_param_Values.get(i);
                        // toString keeps the JSON quotes, so a field id=5 is stored under the key
                        // "\"id\"" with value "5".
                        jo_post_param.add(names.toString(),values);
                    }
                }
            }
            // Host plus body text. For example, host h with form body id=5 gives "h?id=5". With no
            // body it is "h?".
            String url_get = host_name +"?"+ appResultBuffer.readString(utf8);

            mDeviceCrashInfo.put("RequestStart","[]------------RequestStart----------");
            mDeviceCrashInfo.put("请求协议：",request.toString());
            mDeviceCrashInfo.put("基本地址：",host_name);
            mDeviceCrashInfo.put("请求报头：",request.headers());
            mDeviceCrashInfo.put("请求报文：",jo_post_param);
            mDeviceCrashInfo.put("请求格式：",requestBody!=null?requestBody.contentType():"获取失败");
            mDeviceCrashInfo.put("拼接地址：",url_get);
            mDeviceCrashInfo.put("RequestEnd","[]------------RequestEnd----------");

            String str_response = response.toString();
            // networkResponse is null when the response came from cache.
            Response responseBody = response.networkResponse();
            mDeviceCrashInfo.put("ResponseStart","[]------------ResponseStart----------");
            mDeviceCrashInfo.put("响应协议：",str_response);
            mDeviceCrashInfo.put("响应报文：",String.valueOf(responseBody));
            mDeviceCrashInfo.put("响应格式：",response.body().contentType());
            mDeviceCrashInfo.put("ResponseEnd","[]------------ResponseEnd----------");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDeviceCrashInfo;
    }

    private Response interceptResponse(Request twice_req, Response response) {
        try {
            Response.Builder newBuilder = response.newBuilder();
            Response clone = newBuilder.build();
            //原响应
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            // Buffers the whole body, so it can be read for logging without consuming what the
            // caller will read.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = UTF8_CHARSET;
            // contentLength is -1 when the length is unknown, so only a body declared empty skips
            // logging.
            if (body.contentLength() != 0) {
                // Reads a copy of the buffer, leaving the original bytes for the caller.
                String end_res = buffer.clone().readString(charset);
                end_res.startsWith("int");
                logRequestResponse(tag, twice_req, response, end_res);
            }
            if (TextUtils.isEmpty(clone.message()))
                return response;
            if (!showResponse)  return response;
            // clone was built from the same builder, so this is the same body object as
            // response.body().
            ResponseBody clonedBody = clone.body();
            if (clonedBody == null) return response;
            MediaType responseMediaType = clonedBody.contentType();
            if (responseMediaType == null) return response;
            if (!isTextMedia(responseMediaType)) return response;
            // This drains the shared body, so the returned response gets a new body with the same
            // text and media type.
            String respContent = clonedBody.string();             //被读取就消失了，这里会清空内容，因此需要重新创立
            ResponseBody newResponseBody = ResponseBody.create(responseMediaType, respContent);
            return response.newBuilder().body(newResponseBody).build();
        } catch (Exception e) {
            e.printStackTrace();
            return response;
        }
    }

    /**
     * True for any text type, or for json, xml, html or webviewhtml subtypes. For example,
     * application/json gives true and image/png gives false.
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
        Request twice_req = chain.request();
        // The request goes through first; logging and any body rebuild act on the returned
        // response.
        Response response = chain.proceed(twice_req);
        return interceptResponse(twice_req, response);
    }
}
