/*
 * Fetches the app's startup and configuration data (channels, site info, client template, splash
 * ad, update check), downloads files to local paths, and sends open-app statistics, subscription
 * and points queries. Most methods build a fresh HttpRequest per call, send a params map and get
 * back a mapped response class. Channel and site lookups switch between a config API path and an
 * address supplied elsewhere, setting success from whether an id came back. Splash ad and update
 * check read raw text for ResponseParser, and downloadFiles loops over downloadFile.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.common.http.download.DownloadHelper.DownloadCallbacks;
import com.solmelio.gansu.common.http.request.HttpRequest;
import com.solmelio.gansu.common.http.request.RequestConfig;
import com.solmelio.gansu.common.http.request.model.RequestMethod;
import com.solmelio.gansu.common.http.request.model.RequestParam;
import com.solmelio.gansu.common.util.LogUtil;
import com.solmelio.gansu.dao.config.SiteConfig;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;
import com.solmelio.gansu.dao.parser.ResponseParser;

import java.io.File;
import java.util.List;

public class MainDao extends BaseDao{

    public MainDao(Context context, RequestConfig config) {
        super(context, config);
    }
    /**
     *获取频道列表
     */
    public ChannelListResult getChannelList(ChannelListParams params) {
        // An empty or null jsonPath selects the config API by POST; otherwise the full address in
        // jsonPath is read by GET with no params. TextUtils.isEmpty treats null and "" alike.
        if(TextUtils.isEmpty(params.getJsonPath())){
            HttpRequest httpRequest = new HttpRequest("configapi/api/config/channel/getChannelList", context);
            return httpRequest.request(ChannelListResult.class, RequestMethod.POST, params.getMap());
        }else {
            HttpRequest httpRequest = new HttpRequest(params.getJsonPath(), context);
            ChannelListResult data = httpRequest.request(ChannelListResult.class, RequestMethod.GET, null);
            // The success flag is derived rather than read from the reply: a result with an empty
            // id counts as failed. data must be non-null here, since it is dereferenced straight
            // away.
            data.set_success(!TextUtils.isEmpty(data.getId()));
            return data;
        }
    }

    /**
     *获取频道信息
     */
    public ChannelInfoResponse getChannelInfo(ChannelInfoParams params) {
            HttpRequest httpRequest = new HttpRequest("configapi/api/config/channel/getChannelById", context);
            return httpRequest.request(ChannelInfoResponse.class, RequestMethod.POST, params.getMap());
    }

    /**
     *获取站点信息
     */
    public RequestSiteInfoResult getSiteInfo(boolean fixSite) {
        // With fixSite the site info is read by GET from a fixed site-config address with no
        // params, and success is judged by a non-empty id as in getChannelList; otherwise the
        // config API is called with a fresh CommonParams map.
        if(fixSite){
            SiteConfig.isQuanxiSite();
            // 固定站点直接读取静态站点配置
            HttpRequest httpRequest = new HttpRequest("https://app-server.example/json/config/site.sitejson", context);
            RequestSiteInfoResult data = httpRequest.request(RequestSiteInfoResult.class, RequestMethod.GET, null);
            data._success = !TextUtils.isEmpty(data.getId());
            return data;
        }
        HttpRequest httpRequest = new HttpRequest("configapi/api/config/site/getSiteInfo", context);
        return httpRequest.request(RequestSiteInfoResult.class, RequestMethod.GET, new CommonParams().getMap());
    }

    /**
     *获取客户端模板数据(客户端样式)
     */
    public AppConfigBean getAppConfig() {
        // The template takes no caller params; a new CommonParams supplies the request map, as in
        // getSiteInfo.
        HttpRequest httpRequest = new HttpRequest("configapi/api/config/appTpl/getClienttplData", context);
        return httpRequest.request(AppConfigBean.class, RequestMethod.POST, new CommonParams().getMap());
    }

    /**
     * 启动页广告信息
     */
    public SplashADResult getSplashAd(RequestSplashADParam param){
        // The whole address comes from the params and requestString gets an empty path; the raw
        // reply text goes to ResponseParser rather than into a mapped class, the same way
        // checkVersionUpdate works.
        HttpRequest httpRequest = new HttpRequest(param.getJsonUrl(), context);
        return ResponseParser.parseSplashAd(httpRequest.requestString("", RequestMethod.GET));
    }

    /**
     * app更新检查
     */
    public VersionUpdateResult checkVersionUpdate(VersionUpdateParams params){
        HttpRequest httpRequest = new HttpRequest(params.getJsonUrl(), context);
        return ResponseParser.parseVersionUpdate(httpRequest.requestString("", RequestMethod.GET));
    }

    /**
     * 拉去子频道列表
     */
    public ChannelListResult getChildChannelList(ChannelListParams params) {
        if(TextUtils.isEmpty(params.getJsonPath())){
            HttpRequest httpRequest = new HttpRequest("configapi/api/config/channel/getChildChannelListByCode", context);
            ChannelListResult data = httpRequest.request(ChannelListResult.class, RequestMethod.POST, params.getMap());
            // The child-channel API returns its entries under children; they are moved into list
            // and children cleared, so callers read child channels the same way they read
            // getChannelList's result. If children is null, list keeps whatever the reply held.
            if(data.getChildren()!=null){
                data.setList(data.getChildren());
                data.setChildren(null);
            }
            return data;
        }else {
            HttpRequest httpRequest = new HttpRequest(params.getJsonPath(), context);
            ChannelListResult data = httpRequest.request(ChannelListResult.class, RequestMethod.GET, null);
            data.set_success(!TextUtils.isEmpty(data.getId()));
            return data;
        }
    }

    /**
     * 下载文件
     * @param targetPath 文件路径
     * @param url 下载地址
     * @param listener 监听
     */
    public boolean downloadFile(String targetPath, String url, DownloadCallbacks.ProgressListener listener){
        try {
            // A null path or URL returns false at once, with no listener call.
            if(targetPath==null||url==null){
                return false;
            }
            File file = new File(targetPath);
            // Any file already at the path, whatever its size, counts as complete: the listener
            // gets 100 of 100 with true and no request is made.
            if(file.exists()){
                if(listener!=null){
                    listener.onProgress(100, 100, true);
                }
                return true;
            }
            // Only one trailing slash is trimmed, e.g. "a/b.zip/" becomes "a/b.zip".
            if(url.endsWith("/")){
                url = url.substring(0, url.length()-1);
            }
            HttpRequest httpRequest = new HttpRequest(url, context);
            // The target file and the progress listener are passed as named params for the
            // DOWNLOAD method; the listener may be null here.
            RequestParam fileParams = httpRequest.createParam("file", file);
            RequestParam callbackParams = httpRequest.createParam("callback", listener);
            int statusCode = httpRequest.execute("", RequestMethod.DOWNLOAD, fileParams, callbackParams);
            // A status code of 0 is the only result treated as success; any other code returns
            // false.
            return statusCode==0;
        }catch (Exception e){
            // Any exception from the request or from file access is logged with its message, and
            // the method falls through to false.
            LogUtil.log("MainDao "+e.getMessage());
        }
        return false;
    }

    /**
     * 下载文件
     * @param targetPath 存储文件路径
     * @param urlList 下载地址数组
     * @param listener 监听
     */
    public boolean downloadFiles(String targetPath, List<String> urlList, DownloadCallbacks.ProgressListener listener){
        // A null or empty list returns false, not true.
        if(urlList!=null&&!urlList.isEmpty()){
            for(String url : urlList){
                // Each file is saved under targetPath plus the URL's last segment with its slash,
                // e.g. "/data/img" and "x/y/a.png" give "/data/img/a.png", so targetPath should
                // not end in a slash, and a URL with no slash makes substring(-1) throw. The loop
                // stops at the first failure, leaving files already fetched in place.
                boolean res = downloadFile(targetPath+url.substring(url.lastIndexOf("/")), url, listener);
                if(!res) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 上报打开app
     */
    public CommonResponse reportOpenApp(OpenAppParams params) {
        // Opening the app is reported by GET and answered with the generic CommonResponse.
        HttpRequest httpRequest = new HttpRequest("operationapi/api/operation/statistics/openApp", context);
        return httpRequest.request(CommonResponse.class, RequestMethod.GET, params.getMap());
    }

    /**
     * 频道订阅
     */
    public CommonResponse subscribe(CommonParams params) {
        // The remaining calls share one form: a relative service path, POST with the params map,
        // and a typed response.
        HttpRequest httpRequest = new HttpRequest("memberapi/api/member/subscribe", context);
        return httpRequest.request(CommonResponse.class, RequestMethod.POST, params.getMap());
    }

    /**
     * 查询用户的积分明细
     */
    public IntegralDetailBaseResponse getIntegralDetail(IntegralDetailParams params) {
        HttpRequest httpRequest = new HttpRequest("integralapi/api/integral/detail/list", context);
        return httpRequest.request(IntegralDetailBaseResponse.class, RequestMethod.POST, params.getMap());
    }

    /**
     * 查询用户的积分信息
     */
    public PersonalIntegralResponse getPersonalIntegral(PersonalIntegralParams params) {
        HttpRequest httpRequest = new HttpRequest("integralapi/api/integral/user/query", context);
        return httpRequest.request(PersonalIntegralResponse.class, RequestMethod.POST, params.getMap());
    }

    /**
     * 查询用户的积分规则
     */
    public IntegralRuleResponse getIntegralRule(IntegralRuleParams params) {
        HttpRequest httpRequest = new HttpRequest("integralapi/api/integral/rule/display", context);
        return httpRequest.request(IntegralRuleResponse.class, RequestMethod.POST, params.getMap());
    }



}
