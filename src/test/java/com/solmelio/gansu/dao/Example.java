/*
 * Walks the DAOs once against AppServer: it uploads a temporary image, files a board whose "image"
 * field is the upload's data, and prints the boards and channels. It then reports an app open for
 * one user and prints that user's points.
 */
package com.solmelio.gansu.dao;

import com.solmelio.gansu.common.http.request.RequestConfig;
import com.solmelio.gansu.dao.api.*;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import stub.AppServer;

/** Run with: mvn -B test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // Must come before any DAO call, since it also installs the default SSL socket factory
        // that the HTTPS calls rely on.
        AppServer.start();
        // Building both DAOs on this config gives every HttpRequest the same base URL.
        RequestConfig config = new RequestConfig("https://app-server.example/");
        MainDao mainDao = new MainDao(RuntimeEnvironment.getApplication(), config);
        BoardDao boardDao = new BoardDao(RuntimeEnvironment.getApplication(), config);
        // The temporary file is empty; the reply's data is a relative upload path such as
        // "upload/1".
        Object url = boardDao.uploadBoardImage(new BoradUpLoadParams(File.createTempFile("photo", ".png"))).getData();
        boardDao.addBoard(new BoradEditParams().put("title", "Street light out").put("content", "Main St").put("image", url));
        System.out.println("image " + url + ", boards: " + boardDao.getBoardList(new BoradListParams()).getData());
        System.out.println("channels: " + mainDao.getChannelList(new ChannelListParams()).getList());
        // Earns points for "ann", so the next line prints a non-empty result.
        mainDao.reportOpenApp(new OpenAppParams().put("userId", "ann"));
        System.out.println("points: " + mainDao.getPersonalIntegral(new PersonalIntegralParams().put("userId", "ann")).getData());
    }
}
