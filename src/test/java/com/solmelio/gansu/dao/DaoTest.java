/*
 * Drives MainDao and BoardDao over HTTPS against AppServer and checks the replies they return.
 * setUp starts the server, which only its first call in the JVM does, and builds both DAOs on one
 * RequestConfig, which sets the base URL that every HttpRequest shares. JSON payloads come back
 * untyped, so assertions expect Double numbers such as 1.0, and the get helper reads fields from
 * maps or from the first entry of a list.
 */
package com.solmelio.gansu.dao;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.http.download.DownloadHelper.DownloadCallbacks.ProgressListener;
import com.solmelio.gansu.common.http.request.RequestConfig;
import com.solmelio.gansu.dao.api.*;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.*;
import com.solmelio.gansu.dao.parser.ResponseParser;

import java.io.File;
import java.nio.file.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import stub.AppServer;

import static org.junit.Assert.*;

/** The stand-in keeps its state: each test has its own users and board types. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {
    /**
     * Base URL for relative paths; the trailing slash matters because HttpRequest joins the base
     * URL and the url by plain concatenation.
     */
    private static final String SERVER = "https://app-server.example/";
    private MainDao main;
    private BoardDao board;

    @Before
    public void setUp() throws Exception {
        // Later calls return at once because start keeps its first instance.
        AppServer.start();
        RequestConfig config = new RequestConfig(SERVER);
        // Each DAO constructor sets the shared HttpRequest config; since both get the same config,
        // their order doesn't matter.
        main = new MainDao(RuntimeEnvironment.getApplication(), config);
        board = new BoardDao(RuntimeEnvironment.getApplication(), config);
    }

    /**
     * Files a board and returns the id held in the reply's data, a String such as "7"; content is
     * always "text", so only title and typeId vary.
     */
    private Object add(String title, String typeId) {
        return get(board.addBoard(new BoradEditParams().put("title", title).put("content", "text").put("typeId", typeId)), "id");
    }

    /** A field of the data, or of its first entry. */
    private static Object get(Object data, String key) {
        // Unwrapping here lets get also take a plain list or map, such as a nested field.
        data = data instanceof CommonResponse ? ((CommonResponse) data).getData() : data;
        // A List yields its first entry; anything else must be a Map, or a ClassCastException
        // fails the test. Example: data [{id="5"}, {id="4"}] with key "id" gives "5".
        return ((Map<?, ?>) (data instanceof List ? ((List<?>) data).get(0) : data)).get(key);
    }

    @Test
    public void uploadBoardImage() throws Exception {
        // The bytes are compared raw, so any change made on the upload or download path fails the
        // test.
        Path image = Files.write(Files.createTempFile("image", ".png"), new byte[] {-119, 'P', 0, -1, 13, 10});
        // The reply's data, a relative path, is the download source, and the copy lands beside the
        // original with a ".copy" suffix.
        assertTrue(main.downloadFile(image + ".copy", (String) board.uploadBoardImage(new BoradUpLoadParams(image.toFile())).getData(), null));
        assertArrayEquals(Files.readAllBytes(image), Files.readAllBytes(Path.of(image + ".copy")));
    }

    @Test
    public void addEditDeleteBoard() {
        String id = (String) add("Pothole", "t1");
        // Sends only the id and the new title; the title is then read back through getBoardDetail.
        board.editBoard(new BoradEditParams().put("id", id).put("title", "Deep pothole"));
        assertEquals("Deep pothole", get(board.getBoardDetail(new GovDetailParams(id)), "title"));
        assertTrue(board.deleteBoard(new GovDetailParams(id))._success);
        // A second delete of the same id must fail, with the message from the error body carried
        // into the result.
        CommonResponse deleted = board.deleteBoard(new GovDetailParams(id));
        // Putting the flag and the message in one list lets a single assert compare both.
        assertEquals(List.of(false, "no board " + id), List.of(deleted._success, deleted.getMessage()));
        // A blank title is rejected even though content is given, and the server's message reaches
        // the caller.
        assertEquals("title and content are required", board.addBoard(new BoradEditParams().put("title", " ").put("content", "text")).getMessage());
    }

    @Test
    public void listAndSearchBoards() {
        // "listed" is a typeId no other test uses, so the filter sees only this test's two boards.
        add("Noise", "listed");
        Object water = add("Water", "listed");
        // The first entry must be Water, the board added last, because the server lists the newest
        // first.
        assertEquals(water, get(board.getBoardList(new BoradListParams().put("typeId", "listed")), "id"));
        // Search matches title or content; no other test adds "Water", so the first match is this
        // test's board.
        assertEquals(water, get(board.searchBoard(new BoradSerchParams().put("keyword", "Water")), "id"));
    }

    @Test
    public void boardLookups() {
        // One empty params object serves all four lookups, whose expected names come from the seed
        // data AppServer loads.
        CommonParams params = new CommonParams();
        assertEquals("Transport", get(board.getBoardDomain(params), "name"));
        assertEquals("Complaint", get(board.getBoardTypes(params), "name"));
        assertEquals("Housing Bureau", get(board.getBoardDeptList(params), "name"));
        assertEquals("Mayor", get(board.getBoardLeaderList(params), "name"));
    }

    @Test
    public void boardStatistics() {
        // A typeId used only here, so its count must be exactly 1.
        add("One", "counted");
        // Nested get: the statistics data is a map whose byType entry maps each typeId to its
        // count, which Gson returns as 1.0.
        assertEquals(1.0, get(get(board.getBoardStatistics(new CommonParams()), "byType"), "counted"));
    }

    @Test
    public void channels() {
        // Without jsonPath the list comes from the server; getId reads the id at the top of that
        // reply.
        assertEquals("channels", main.getChannelList(new ChannelListParams()).getId());
        ChannelListParams withId = new ChannelListParams().put("jsonPath", "json/channel.json");
        // Both the list and the children must succeed when read from json/channel.json.
        assertTrue(main.getChannelList(withId)._success && main.getChildChannelList(withId)._success);
        // Child channels are looked up by "code", and get takes the first child from getList().
        assertEquals("Local", get(main.getChildChannelList(new ChannelListParams().put("code", "news")).getList(), "name"));
        // Looked up by id; the data is the matching channel's map.
        assertEquals("News", get(main.getChannelInfo(new ChannelInfoParams().put("id", "c1")), "name"));
        ChannelListParams withoutId = new ChannelListParams().put("jsonPath", "json/splash.json");
        // Both calls must fail when jsonPath names json/splash.json instead.
        assertFalse(main.getChannelList(withoutId)._success || main.getChildChannelList(withoutId)._success);
    }

    @Test
    public void siteInfo() {
        // Only success is checked for true; the false call's data must also hold siteCode.
        assertTrue(main.getSiteInfo(true)._success);
        assertEquals("gansu", get(main.getSiteInfo(false), "siteCode"));
    }

    @Test
    public void appConfig() {
        assertEquals("red", get(main.getAppConfig(), "theme"));
    }

    @Test
    public void splashAd() {
        // jsonUrl is a full URL, and "seconds" comes back as a Double, 3.0.
        assertEquals(3.0, get(main.getSplashAd(new RequestSplashADParam().put("jsonUrl", SERVER + "json/splash.json")), "seconds"));
        // A path the server doesn't have must give a failed result, not an exception.
        assertFalse(main.getSplashAd(new RequestSplashADParam().put("jsonUrl", SERVER + "none"))._success);
    }

    @Test
    public void versionUpdate() {
        assertEquals("1.0.3", get(main.checkVersionUpdate(new VersionUpdateParams().put("jsonUrl", SERVER + "json/version.json")), "versionName"));
        // Empty text gives null data and malformed JSON throws inside parse; both must end with
        // _success false.
        assertFalse(ResponseParser.parseVersionUpdate("")._success || ResponseParser.parseVersionUpdate("{bad")._success);
    }

    @Test
    public void downloads() throws Exception {
        // The "in" folder doesn't exist yet, so the download must create it.
        String folder = Files.createTempDirectory("files") + "/in";
        List<String> done = new ArrayList<>();
        // Records every progress call as "current/total done", in order.
        ProgressListener listener = (current, total, finished) -> done.add(current + "/" + total + " " + finished);
        assertTrue(main.downloadFiles(folder, List.of(SERVER + "json/splash.json", SERVER + "json/version.json"), listener));
        // Size of the file the server sends, read relative to the working directory as AppServer
        // reads it.
        long size = Files.size(Path.of("stubs/json/version.json"));
        // The last progress call must report the full size twice with done true, and the saved
        // file must have that size. Example: a 57-byte file ends with "57/57 true".
        assertEquals(List.of(size + "/" + size + " true", size), List.of(done.get(done.size() - 1), Files.size(Path.of(folder, "version.json"))));
        done.clear();
        // A missing source still counts as success for downloadFiles, and the only progress call
        // expected is "100/100 true".
        assertTrue(main.downloadFiles(folder, List.of(SERVER + "none/version.json"), listener));
        assertEquals(List.of("100/100 true"), done);
        // A single missing file must fail and leave no file, since HttpRequest.execute returns the
        // 404 status before creating anything.
        assertFalse(main.downloadFile(folder + "/none", SERVER + "none", null) || new File(folder + "/none").exists());
        // A null URL and an empty list must both give false.
        assertFalse(main.downloadFile(folder + "/none", null, null) || main.downloadFiles(folder, List.of(), null));
    }

    @Test
    public void openAppSubscribeAndPoints() {
        // "earner" is used only here, so this first open counts 1, returned as a Double.
        assertEquals(1.0, main.reportOpenApp(new OpenAppParams().put("userId", "earner")).getData());
        // Subscribing returns the user's subscription list and also earns points under the
        // subscribe rule.
        assertEquals(List.of("c1"), main.subscribe(new CommonParams().put("userId", "earner").put("channelId", "c1")).getData());
        // The first detail entry is the earlier openApp award.
        assertEquals("openApp", get(main.getIntegralDetail(new IntegralDetailParams().put("userId", "earner")), "rule"));
        // The sum of both awards: 3.0 total minus the 2.0 that subscribe is worth leaves 1.0 for
        // openApp.
        assertEquals(3.0, get(main.getPersonalIntegral(new PersonalIntegralParams().put("userId", "earner")), "total"));
        assertEquals(2.0, get(main.getIntegralRule(new IntegralRuleParams()), "subscribe"));
    }
}
