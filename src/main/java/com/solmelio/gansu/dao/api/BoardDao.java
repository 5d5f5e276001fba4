/*
 * Wraps the message-board endpoints of one remote server as blocking calls that each return a
 * typed response. Every method builds a fresh HttpRequest for a single fixed endpoint. It sends
 * the caller's params object flattened by getMap() and lets the request map the reply into the
 * given response class. Nothing is kept between methods beyond the context and config handed to
 * BaseDao, so the calls need no particular order.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.dao.BaseDao;
import com.solmelio.gansu.common.http.request.HttpRequest;
import com.solmelio.gansu.common.http.request.RequestConfig;
import com.solmelio.gansu.common.http.request.model.RequestMethod;
import com.solmelio.gansu.common.http.request.model.RequestParam;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

public class BoardDao extends BaseDao {
    /**
     * The context is handed to every HttpRequest built below, while the config goes only to
     * BaseDao.
     */
    public BoardDao(final Context context, RequestConfig config) {
        super(context, config);
    }

    /**
     * 上传留言板图片
     */
    public BoradUpLoadResponse uploadBoardImage(BoradUpLoadParams param) {
        // This is a multipart POSTFILE request. The param map holds the form fields, and the file
        // is attached under the part name "file".
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/app/image/upload", context);
        // The file travels as its own RequestParam next to the plain form-field map, which is why
        // requestWithParams is used here instead of request.
        RequestParam photoParams = httpRequest.createParam("file", param.getFile());
        return httpRequest.requestWithParams(BoradUpLoadResponse.class, RequestMethod.POSTFILE, param.getMap(), photoParams);
    }

    /**
     * 获取留言板详情
     */
    public GovDetailResponse getBoardDetail(GovDetailParams boradDetailParams) {

        // Detail is read by GET, while deleteBoard sends the same GovDetailParams type by POST, so
        // one params object can serve both calls.
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradContent", context);
        return httpRequest.request(GovDetailResponse.class, RequestMethod.GET, boradDetailParams.getMap());
    }

    /**
     * 查找留言板领域
     */
    public BoardDomainResponse getBoardDomain(CommonParams commonParams) {
        // Domains are the only lookup sent by POST; the other CommonParams lookups (leaders,
        // statistics, departments, types) all use GET with the same kind of map.
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradDomain", context);
        return httpRequest.request(BoardDomainResponse.class, RequestMethod.POST, commonParams.getMap());
    }

    /**
     * 获取领导列表
     */
    public BoradLeaderResponse getBoardLeaderList(CommonParams commonParams) {
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradLeaderList", context);
        return httpRequest.request(BoradLeaderResponse.class, RequestMethod.GET, commonParams.getMap());
    }

    /**
     * 获取留言板统计
     */
    public BoradStatisticsResponse getBoardStatistics(CommonParams commonParams) {
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/appMessageBoradStatistics", context);
        return httpRequest.request(BoradStatisticsResponse.class, RequestMethod.GET, commonParams.getMap());
    }

    /**
     * 获取留言板部门列表
     */
    public BoradDeptResponse getBoardDeptList(CommonParams commonParams) {
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradDeptList", context);
        return httpRequest.request(BoradDeptResponse.class, RequestMethod.GET, commonParams.getMap());
    }

    /**
     * 获取留言板类型
     */
    public BoardTypeResponse getBoardTypes(CommonParams commonParams) {
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoardType", context);
        return httpRequest.request(BoardTypeResponse.class, RequestMethod.GET, commonParams.getMap());
    }

    /**
     * 编辑留言板
     */
    public CommonResponse editBoard(BoradEditParams params) {
        // editBoard and addBoard take the same BoradEditParams and both POST, differing only in
        // endpoint, so one filled-in params object can go to either; both return the generic
        // CommonResponse rather than a board-specific type.
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/editAppMessageBorad", context);
        return httpRequest.request(CommonResponse.class, RequestMethod.POST, params.getMap());
    }
    /**
     * 获取留言板列表
     */
    public BoradListResponse getBoardList(BoradListParams params) {
        // The list is read by GET with BoradListParams, while searchBoard below POSTs
        // BoradSerchParams to a separate endpoint and gets its own response type.
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradList", context);
        return httpRequest.request(BoradListResponse.class, RequestMethod.GET, params.getMap());
    }
    /**
     * 查询留言板
     */
    public BoradSerchResponse searchBoard(BoradSerchParams params) {
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/getAppMessageBoradSearchList", context);
        return httpRequest.request(BoradSerchResponse.class, RequestMethod.POST, params.getMap());
    }

    /**
     * 新增留言板
     */
    public CommonResponse addBoard(BoradEditParams params) {
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/addAppMessageBorad", context);
        return httpRequest.request(CommonResponse.class, RequestMethod.POST, params.getMap());
    }

    /**
     * 删除留言板
     */
    public CommonResponse deleteBoard(GovDetailParams params) {
        // The id is written into the URL itself, as a path segment, and the param map is
        // still sent as the POST body.
        HttpRequest httpRequest = new HttpRequest("https://app-server.example/govapi/api/deleteAppMessageBorad/"+params.getId(), context);
        // GovDetailParams must have its id set before this call, because getId() is built into the
        // URL when the request is created.
        return httpRequest.request(CommonResponse.class, RequestMethod.POST, params.getMap());
    }
}
