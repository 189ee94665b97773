package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.jalsania.mobile.library.xnet.XNet;
import com.jalsania.mobile.library.xnet.handler.BinaryXNetResponseHandler;
import com.jalsania.mobile.library.xnet.parser.XNetParser;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.google.gson.Gson;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.BindingRelationShipBean;
import com.jalsania.wenta.network.entity.PhoneBookFriendBean;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BubbleBean;
import com.jalsania.wenta.network.entity.GradeBean;
import com.jalsania.wenta.network.entity.PlayerConfigBean;
import com.jalsania.wenta.network.entity.QsUpBean;
import com.jalsania.wenta.network.entity.RegisterBean;
import com.jalsania.wenta.network.entity.ServiceTimeBean;
import com.jalsania.wenta.network.entity.ShopScrollMsgBean;
import com.jalsania.wenta.network.entity.UserBean;
import com.jalsania.wenta.network.entity.VersionBean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's API calls. Each posts its form parameters to a path under the server's base URL, and a
 * new ApiResponseParser reads the reply into the call's bean class for the listener.
 */
public final class NetworkRequests {

	/**
	 * The server's address: the System property wenta.server, by default http://localhost:8080/.
	 */
	public static String getBaseUrl() {
		return System.getProperty("wenta.server", "http://localhost:8080/");
	}

	/**
	 * A web page's address: a path with no scheme is a page on the server.
	 */
	public static String getPageUrl(String url) {
		return url.contains("://") ? url : getBaseUrl() + url;
	}

	/**
	 * Asks for the newest version; the server compares it with the app's version code. manual
	 * marks a check the user started, which the server answers alike.
	 */
	public static void getVersion(XNetTag tag, boolean manual, XNetParser.Listener listener) {
		post(tag, "api/version", VersionBean.class, listener,
				"versionCode", String.valueOf(ChannelUtils.getVersionCode()));
	}

	/**
	 * The version request as the update manager sends it.
	 */
	public static void send(XNetTag tag, boolean manual, XNetParser.Listener listener) {
		getVersion(tag, manual, listener);
	}

	public static void getBubble(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/bubble", BubbleBean.class, listener);
	}

	public static void getPlayerConfig(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/playerConfig", PlayerConfigBean.class, listener);
	}

	public static void requestServiceTime(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/serviceTime", ServiceTimeBean.class, listener);
	}

	/**
	 * Cancels the tag's request, or every pending request when tag is null; a cancelled request's
	 * listener then hears only the cancel.
	 */
	public static void cancelRequest(XNetTag tag) {
		XNet.cancel(tag);
	}

	/**
	 * The session this install keeps with the server, made once and sent with every request; the
	 * server ties the signed-in user and the image captcha to it.
	 */
	private static String getSession() {
		String session = PreferenceStore.getInstance().getString("KEY_SESSION", null);
		if (session == null) {
			session = UUID.randomUUID().toString();
			PreferenceStore.getInstance().putString("KEY_SESSION", session);
		}
		return session;
	}

	/**
	 * The image captcha of this session, a PNG drawn anew on each request.
	 */
	public static String getCaptchaUrl() {
		return getBaseUrl() + "captcha?session=" + getSession();
	}

	/**
	 * Fetches the image captcha's bytes; the handler carries the tag.
	 */
	public static void getCaptcha(XNetTag tag, BinaryXNetResponseHandler handler) {
		XNet.get(getCaptchaUrl(), handler);
	}

	/**
	 * Sends an SMS code to phone: for a number not yet used when forRegister, else for a
	 * registered one. A resend while a code is still valid needs imgCaptcha, the image captcha.
	 */
	public static void sendPhoneCaptcha(XNetTag tag, XNetParser.Listener listener, String phone, String imgCaptcha,
			boolean forRegister) {
		post(tag, "api/phoneCaptcha", BTBean.class, listener, "phone", phone, "imgCaptcha", imgCaptcha,
				"forRegister", String.valueOf(forRegister));
	}

	public static void registerByPhone(XNetTag tag, XNetParser.Listener listener, String phone, String password,
			String smsCaptcha, String nickName) {
		post(tag, "api/registerByPhone", RegisterBean.class, listener, "phone", phone, "password", password,
				"smsCaptcha", smsCaptcha, "nickName", nickName);
	}

	public static void register(XNetTag tag, String password, String username, String captcha,
			XNetParser.Listener listener) {
		post(tag, "api/register", RegisterBean.class, listener, "password", password, "username", username,
				"captcha", captcha);
	}

	/**
	 * account is a duoduo number, phone or username; password is the hash.
	 */
	public static void login(XNetTag tag, XNetParser.Listener listener, String account, String password) {
		post(tag, "api/login", UserBean.class, listener, "account", account, "password", password);
	}

	public static void logout(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/logout", BTBean.class, listener);
	}

	public static void findPassword(XNetTag tag, XNetParser.Listener listener, String phone, String password,
			String smsCaptcha) {
		post(tag, "api/findPassword", BTBean.class, listener, "phone", phone, "password", password,
				"smsCaptcha", smsCaptcha);
	}

	/**
	 * Binds phone to the signed-in user.
	 */
	public static void bindPhone(XNetTag tag, XNetParser.Listener listener, String phone, String smsCaptcha) {
		post(tag, "api/bindPhone", BTBean.class, listener, "phone", phone, "smsCaptcha", smsCaptcha);
	}

	public static void requestMyInfo(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/myinfo", UserBean.class, listener);
	}

	/**
	 * A page of questions: count of them from start, of the subjects (ids "grade-course", none for
	 * all), ordered by sortType (0 time, 1 reward, 2 answers) with the most (sortOrder 0) or the
	 * least first; type, when not 0, keeps only questions of that type.
	 */
	public static void requestQuestions(XNetTag tag, XNetParser.Listener listener, List<String> subjectIds,
			int count, int start, int sortType, int sortOrder, int type) {
		post(tag, "api/questions", QsUpBean.class, listener, "subjectIds", TextUtils.join(",", subjectIds), "count",
				String.valueOf(count), "start", String.valueOf(start), "sortType", String.valueOf(sortType),
				"sortOrder", String.valueOf(sortOrder), "type", String.valueOf(type));
	}

	/**
	 * The newest questions of every subject, for the signed-in user's start.
	 */
	public static void requestQuestions(LoadQuestionsTask task) {
		requestQuestions(new XNetTag("loadQuestions"), task, new ArrayList<String>(), 10, 0, 0, 0, 0);
	}

	public static void requestShopScrollMsg(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/shopScrollMsg", ShopScrollMsgBean.class, listener);
	}

	public static void getGradeCourses(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/gradeCourses", GradeBean.class, listener);
	}

	/**
	 * Deletes one of the signed-in user's questions.
	 */
	public static void deleteQuestion(XNetTag tag, XNetParser.Listener listener, String questionId) {
		post(tag, "api/deleteQuestion", BTBean.class, listener, "questionId", questionId);
	}

	/**
	 * Whether the device has a working connection.
	 */
	public static boolean isConnected() {
		NetworkInfo info = ((ConnectivityManager) Core.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Tells the server a share to another app succeeded: the day's share reward goes to the
	 * signed-in user once a day.
	 */
	public static void sendRequest(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/shareSuccess", ResponseBean.class, listener);
	}

	/**
	 * Records a share: where it started (shareFrom), the app shared to (target), and what was
	 * shared (shareType and shareKey, as the opener gave them).
	 */
	public static void reportShare(XNetTag tag, int shareFrom, int target, int shareType, String shareKey) {
		post(tag, "api/share", ResponseBean.class, null, "shareFrom", String.valueOf(shareFrom), "target",
				String.valueOf(target), "shareType", String.valueOf(shareType), "shareKey", shareKey == null ? "" : shareKey);
	}

	/**
	 * Which of the phone book's numbers belong to users, and whether the signed-in user follows
	 * them.
	 */
	public static void getContractsInWenta(XNetTag tag, XNetParser.Listener listener, List<String> phones) {
		post(tag, "api/contractsInWenta", PhoneBookFriendBean.class, listener, "phones", new Gson().toJson(phones));
	}

	/**
	 * Records the contacts just invited by SMS; names[i] is the name of phones[i].
	 */
	public static void reportInvitedContracts(XNetTag tag, XNetParser.Listener listener, List<String> phones,
			List<String> names) {
		post(tag, "api/reportInvitedContracts", ResponseBean.class, listener, "phones", new Gson().toJson(phones),
				"names", new Gson().toJson(names));
	}

	public static void followUser(XNetTag tag, XNetParser.Listener listener, String userId) {
		post(tag, "api/follow", ResponseBean.class, listener, "userId", userId);
	}

	public static void unfollowUser(XNetTag tag, XNetParser.Listener listener, String userId) {
		post(tag, "api/unfollow", ResponseBean.class, listener, "userId", userId);
	}

	/**
	 * Binds the Weibo account the token was given for to the signed-in user.
	 */
	public static void bindWeibo(XNetTag tag, XNetParser.Listener listener, String weiboUid, String accessToken) {
		post(tag, "api/bindWeibo", ResponseBean.class, listener, "weiboUid", weiboUid, "accessToken", accessToken);
	}

	/**
	 * Which of these Weibo accounts (weiboType 1: Sina) are bound to users, and whether the
	 * signed-in user follows them.
	 */
	public static void requestBindingRelationShips(XNetTag tag, XNetParser.Listener listener, List<String> platformIds,
			int weiboType) {
		post(tag, "api/bindingRelationShips", BindingRelationShipBean.class, listener, "platformIds",
				new Gson().toJson(platformIds), "weiboType", String.valueOf(weiboType));
	}

	/**
	 * Records the Weibo friends just invited; names[i] is the name of ids[i].
	 */
	public static void inviteWeiboFriends(XNetTag tag, XNetParser.Listener listener, ArrayList<String> ids,
			ArrayList<String> names, int weiboType) {
		post(tag, "api/inviteWeiboFriends", ResponseBean.class, listener, "ids", new Gson().toJson(ids), "names",
				new Gson().toJson(names), "weiboType", String.valueOf(weiboType));
	}

	/**
	 * The wendou amounts a question's reward can take.
	 */
	public static void getWendouList(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/wendouList", com.jalsania.wenta.network.entity.WendouListBean.class, listener);
	}

	/**
	 * Uploads a question's photo as a JPEG; the answer holds the url it is served at.
	 */
	public static void uploadImage(XNetTag tag, android.graphics.Bitmap photo, XNetParser.Listener listener) {
		upload(tag, jpeg(photo, 85), "jpg", listener);
	}

	private static byte[] jpeg(android.graphics.Bitmap photo, int quality) {
		java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
		photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, jpeg);
		return jpeg.toByteArray();
	}

	/**
	 * Uploads a recording, an mp3 file; the answer holds the url it is served at.
	 */
	public static void uploadVoice(XNetTag tag, String path, XNetParser.Listener listener) throws java.io.IOException {
		upload(tag, java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), "mp3", listener);
	}

	private static void upload(XNetTag tag, byte[] data, String type, XNetParser.Listener listener) {
		post(tag, "api/upload", com.jalsania.wenta.network.entity.UploadImageBean.class, listener,
				"data", android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP), "type", type);
	}

	/**
	 * A page of the questions like content, of that grade and course (1-based): count of them from
	 * offset.
	 */
	public static void autoSearch(XNetTag tag, String content, int course, int grade, int offset, int count,
			XNetParser.Listener listener) {
		post(tag, "api/autoSearch", com.jalsania.wenta.network.entity.SearchResultBean.class, listener,
				"content", content, "course", String.valueOf(course), "grade", String.valueOf(grade),
				"offset", String.valueOf(offset), "count", String.valueOf(count));
	}

	/**
	 * Asks a question (grade and course 1-based): type 1 to everyone, with reward wendou taken
	 * from the asker; type 2 to a teacher, with a recording at voiceUrl or none. imgUrl is "" without
	 * a photo; the blur values are the camera's; photographRecordId names the photo search it came
	 * from, or is null.
	 */
	public static void addQuestion(XNetTag tag, int grade, int course, String content, String imgUrl, int reward,
			int type, String voiceUrl, int blurScore, int blurType, XNetParser.Listener listener,
			String photographRecordId) {
		post(tag, "api/addQuestion", com.jalsania.wenta.network.entity.QBean.class, listener, "grade",
				String.valueOf(grade), "course", String.valueOf(course), "content", content, "imgUrl", imgUrl,
				"reward", String.valueOf(reward), "type", String.valueOf(type), "voiceUrl",
				voiceUrl == null ? "" : voiceUrl, "blurScore", String.valueOf(blurScore), "blurType",
				String.valueOf(blurType), "photographRecordId", photographRecordId == null ? "" : photographRecordId);
	}

	/**
	 * The signed-in user's road of talent this week.
	 */
	public static void getTalentInfo(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/talentInfo", com.jalsania.wenta.network.entity.TalentInfoBean.class, listener);
	}

	/**
	 * The signed-in user's items: the virtual ones by kind and the real things.
	 */
	public static void getMyItems(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/myItems", com.jalsania.wenta.network.entity.MyItemsBean.class, listener);
	}

	/**
	 * Buys a store item of that type with the signed-in user's wendou.
	 */
	public static void buyItem(XNetTag tag, int itemId, int itemType, XNetParser.Listener listener) {
		post(tag, "api/buyItem", com.jalsania.wenta.network.entity.PurchaseBean.class, listener, "itemId",
				String.valueOf(itemId), "itemType", String.valueOf(itemType));
	}

	/**
	 * Makes one of the signed-in user's bubbles the one their chat messages are drawn in.
	 */
	public static void setQiPao(XNetTag tag, int qiPaoId, XNetParser.Listener listener) {
		post(tag, "api/setQiPao", ApiResponse.class, listener, "qiPaoId", String.valueOf(qiPaoId));
	}

	/**
	 * Collects a question with a super card, which it uses up, or drops it (collect false, free).
	 */
	public static void collectWithSuperCard(XNetTag tag, boolean collect, String questionId,
			XNetParser.Listener listener) {
		post(tag, "api/superCardCollect", ResponseBean.class, listener, "questionId", questionId, "collect",
				String.valueOf(collect));
	}

	/**
	 * This week's ranking and last week's.
	 */
	public static void getRanking(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/ranking", com.jalsania.wenta.network.entity.RankingBean.class, listener);
	}

	/**
	 * The teachers online.
	 */
	public static void getTeachers(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/teachers", com.jalsania.wenta.network.entity.TeachersBean.class, listener);
	}

	/**
	 * Collects a question (collect true) or drops it from the signed-in user's collection; -529
	 * when it is already collected.
	 */
	public static void collectQuestion(XNetTag tag, boolean collect, String questionId, XNetParser.Listener listener) {
		post(tag, "api/collectQuestion", ResponseBean.class, listener, "questionId", questionId, "collect",
				String.valueOf(collect));
	}

	/**
	 * The same for a system question of the photo search, by its encrypted id.
	 */
	public static void collectSysQuestion(XNetTag tag, boolean collect, String id, XNetParser.Listener listener) {
		post(tag, "api/collectSysQuestion", ResponseBean.class, listener, "id", id, "collect", String.valueOf(collect));
	}

	/**
	 * A question with count of its answers from start (AnswerListBean).
	 */
	public static void getAnswers(XNetTag tag, XNetParser.Listener listener, String questionId, int start, int count) {
		post(tag, "api/answers", com.jalsania.wenta.network.entity.AnswerListBean.class, listener, "questionId",
				questionId, "start", String.valueOf(start), "count", String.valueOf(count));
	}

	/**
	 * Answers a question: text, a picture and a recording of voiceSeconds, by their uploaded urls
	 * ("" for none).
	 */
	public static void answerQuestion(XNetTag tag, XNetParser.Listener listener, String questionId, String content,
			String imgUrl, String voiceUrl, int voiceSeconds) {
		post(tag, "api/answer", com.jalsania.wenta.network.entity.AnswerBean.class, listener, "questionId", questionId,
				"content", content, "imgUrl", imgUrl, "voiceUrl", voiceUrl, "voiceSeconds", String.valueOf(voiceSeconds));
	}

	/**
	 * The asker evaluates the answer targetId of a question: score "1" solved, "0" not, with a
	 * reason.
	 */
	public static void evaluateAnswer(XNetTag tag, XNetParser.Listener listener, String questionId, int targetId,
			String score, String reason) {
		post(tag, "api/evaluate", ResponseBean.class, listener, "questionId", questionId, "targetId",
				String.valueOf(targetId), "kind", "answer", "score", score, "reason", reason);
	}

	/**
	 * The asker finds a teacher's answer (targetId) solved the question.
	 */
	public static void evaluateTeacher(XNetTag tag, XNetParser.Listener listener, String questionId, int targetId) {
		post(tag, "api/evaluate", ResponseBean.class, listener, "questionId", questionId, "targetId",
				String.valueOf(targetId), "kind", "teacher", "score", "1", "reason", "");
	}

	/**
	 * A question to a teacher as it moves along, with its chats (VipQuestionBean).
	 */
	public static void getVipQuestion(XNetTag tag, XNetParser.Listener listener, String questionId) {
		post(tag, "api/vipQuestion", com.jalsania.wenta.network.entity.VipQuestionBean.class, listener, "questionId",
				questionId);
	}

	/**
	 * The asker follows up on a teacher's answer: text, a picture and a recording of voiceSeconds
	 * (urls, "" for none).
	 */
	public static void sendVipChat(XNetTag tag, XNetParser.Listener listener, String questionId, String content,
			String imgUrl, String voiceUrl, int voiceSeconds) {
		post(tag, "api/vipChat", com.jalsania.wenta.network.entity.ChatBean.class, listener, "questionId", questionId,
				"content", content, "imgUrl", imgUrl, "voiceUrl", voiceUrl, "voiceSeconds", String.valueOf(voiceSeconds));
	}

	/**
	 * Adopts a photo search's answer (id, one of the record's results): type 1 as the one that
	 * solved it, which earns points (JifenBean), type 0 just adopted.
	 */
	public static void sendAdoptRequest(XNetTag tag, XNetParser.Listener listener, String photographRecordId, String id,
			int type) {
		post(tag, "api/adoptPhotoAnswer", com.jalsania.wenta.network.entity.JifenBean.class, listener,
				"photographRecordId", photographRecordId, "id", id, "type", String.valueOf(type));
	}

	/**
	 * The asker adds text and a picture (its uploaded url, or "") to the question.
	 */
	public static void addQuestionEx(XNetTag tag, XNetParser.Listener listener, String questionId, String content,
			String imgUrl) {
		post(tag, "api/addQuestionEx", com.jalsania.wenta.network.entity.QuestionExBean.class, listener, "questionId",
				questionId, "content", content, "imgUrl", imgUrl);
	}

	/**
	 * Supports (likes) an answer, once, and not one's own.
	 */
	public static void commendAnswer(XNetTag tag, String questionId, int answerId, XNetParser.Listener listener) {
		post(tag, "api/supportAnswer", ResponseBean.class, listener, "questionId", questionId, "answerId",
				String.valueOf(answerId));
	}

	/**
	 * The asker adopts an answer (AdoptBean: the points given for it).
	 */
	public static void adoptAnswer(XNetTag tag, XNetParser.Listener listener, String questionId, int answerId) {
		post(tag, "api/adoptAnswer", com.jalsania.wenta.network.entity.AdoptBean.class, listener, "questionId",
				questionId, "answerId", String.valueOf(answerId));
	}

	public static void deleteAnswer(XNetTag tag, XNetParser.Listener listener, int answerId) {
		post(tag, "api/deleteAnswer", ResponseBean.class, listener, "answerId", String.valueOf(answerId));
	}

	/**
	 * Reports something (type: answer, question...) by its id, for the reason the user chose.
	 */
	public static void report(XNetTag tag, XNetParser.Listener listener, String type, String id, String reason) {
		post(tag, "api/report", ResponseBean.class, listener, "type", type, "id", id, "reason", reason);
	}

	/**
	 * Unfollows a user, as a following list's row asks it.
	 */
	public static void sendRequest(XNetTag tag, XNetParser.Listener listener, String userId) {
		unfollowUser(tag, listener, userId);
	}

	/**
	 * Makes the picture uploaded at picUrl the signed-in user's avatar.
	 */
	public static void changeAvatar(XNetTag tag, XNetParser.Listener listener, String picUrl) {
		post(tag, "api/changeAvatar", ResponseBean.class, listener, "picUrl", picUrl);
	}

	/**
	 * Tells the server the user has seen the talent medal won (remind, the medal's type).
	 */
	public static void reportLevelUpRemind(XNetTag tag, String remind, XNetParser.Listener listener) {
		post(tag, "api/levelUpRemind", ResponseBean.class, listener, "remind", remind);
	}

	/**
	 * A page of a user's list, count rows from start: listType 3801 the questions asked
	 * (OnesQuestionsBean), 3802 the answers (OtherUserAnswerBean), 3803 the circle topics
	 * (OtherUserGroupBean).
	 */
	public static void requestUserList(XNetTag tag, XNetParser.Listener listener, String listType, String userId,
			int start, int count) {
		Class bean = listType.equals("3801") ? com.jalsania.wenta.network.entity.OnesQuestionsBean.class
				: listType.equals("3802") ? com.jalsania.wenta.network.entity.OtherUserAnswerBean.class
						: com.jalsania.wenta.network.entity.OtherUserGroupBean.class;
		post(tag, "api/userList", bean, listener, "listType", listType, "userId", userId, "start",
				String.valueOf(start), "count", String.valueOf(count));
	}

	/**
	 * Another user's profile, with whether the signed-in user follows them (UserBean).
	 */
	public static void requestUserInfo(XNetTag tag, XNetParser.Listener listener, String userId) {
		post(tag, "api/userInfo", UserBean.class, listener, "userId", userId);
	}

	/**
	 * The signed-in user's collected questions (OnesQuestionsBean).
	 */
	public static void requestCollectedQuestions(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/collections", com.jalsania.wenta.network.entity.OnesQuestionsBean.class, listener, "type", "1");
	}

	/**
	 * The signed-in user's collected system questions of the photo search (SysQaCollectBean).
	 */
	public static void requestCollectedSysQuestions(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/collections", com.jalsania.wenta.network.entity.SysQaCollectBean.class, listener, "type", "2");
	}

	/**
	 * The signed-in user's message box (MessageBean).
	 */
	public static void requestMessages(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/messages", com.jalsania.wenta.network.entity.MessageBean.class, listener);
	}

	/**
	 * The users the signed-in user follows (following true) or is followed by.
	 */
	public static void requestRelations(XNetTag tag, XNetParser.Listener listener, boolean following) {
		post(tag, "api/relations", com.jalsania.wenta.network.entity.UserRelationShipBean.class, listener,
				"following", String.valueOf(following));
	}

	/**
	 * Enters another user's invite code (their duoduo number); both get the configured wendou.
	 */
	public static void submitInviteCode(XNetTag tag, XNetParser.Listener listener, String code) {
		post(tag, "api/inviteCode", ResponseBean.class, listener, "code", code);
	}

	/**
	 * Sends the user's feedback and, when given, how to reach them.
	 */
	public static void submitFeedback(XNetTag tag, XNetParser.Listener listener, String content, String contact) {
		post(tag, "api/feedback", ResponseBean.class, listener, "content", content, "contact", contact);
	}

	/**
	 * A page of the questions like content, of any grade and course: count of them from offset.
	 */
	public static void search(XNetTag tag, String content, int offset, int count, XNetParser.Listener listener) {
		post(tag, "api/search", com.jalsania.wenta.network.entity.SearchResultBean.class, listener, "content",
				content, "offset", String.valueOf(offset), "count", String.valueOf(count));
	}

	/**
	 * Searches with the text on a photo (sent as a JPEG); the answer is the search's record with
	 * what it found (EosResultBean).
	 */
	public static void photoSearch(XNetTag tag, android.graphics.Bitmap photo, XNetParser.Listener listener) {
		post(tag, "api/photoSearch", com.jalsania.wenta.network.entity.EosResultBean.class, listener, "data",
				android.util.Base64.encodeToString(jpeg(photo, 90), android.util.Base64.NO_WRAP));
	}

	/** A photo search made before, with what it has found so far. */
	public static void getPhotographRecord(XNetTag tag, String photographRecordId, XNetParser.Listener listener) {
		post(tag, "api/photographRecord", com.jalsania.wenta.network.entity.EosResultBean.class, listener,
				"photographRecordId", photographRecordId);
	}

	/** Adopts one result (by id) as what answered the signed-in user's photo search. */
	public static void adoptPhotographResult(XNetTag tag, String photographRecordId, String id,
			XNetParser.Listener listener) {
		post(tag, "api/adoptPhotographResult", ResponseBean.class, listener, "photographRecordId",
				photographRecordId, "id", id);
	}

	/** The messages about the signed-in user's photo searches that were answered later. */
	public static void getPhotographMsgs(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/photographMsgs", com.jalsania.wenta.network.entity.PhotographMsgsBean.class, listener);
	}

	/** A page of the circle's topics of a grade (0 every grade), newest first: count from start. */
	public static void getCircleTopics(XNetTag tag, XNetParser.Listener listener, int grade, int start, int count) {
		post(tag, "api/circleTopics", com.jalsania.wenta.network.entity.OtherUserGroupBean.class, listener, "grade",
				String.valueOf(grade), "start", String.valueOf(start), "count", String.valueOf(count));
	}

	/** A page of one user's circle topics, newest first. */
	public static void getUserTopics(XNetTag tag, XNetParser.Listener listener, String uId, int start, int count) {
		post(tag, "api/userTopics", com.jalsania.wenta.network.entity.OtherUserGroupBean.class, listener, "uId", uId,
				"start", String.valueOf(start), "count", String.valueOf(count));
	}

	/** Posts a circle topic: its text in the rich text markup, and a picture's url or "". */
	public static void sendCircleTopic(XNetTag tag, XNetParser.Listener listener, String content, String imgUrl) {
		post(tag, "api/sendCircleTopic", com.jalsania.wenta.network.entity.CircleTopicBean.class, listener, "content",
				content, "imgUrl", imgUrl);
	}

	/**
	 * A topic with count of its floors from the floor given; viewMode 1 counts only the author's.
	 */
	public static void getCircleDetail(XNetTag tag, XNetParser.Listener listener, String topicId, int floor, int count,
			int viewMode) {
		post(tag, "api/circleDetail", com.jalsania.wenta.network.entity.CircleDetailBean.class, listener, "topicId",
				topicId, "floor", String.valueOf(floor), "count", String.valueOf(count), "viewMode",
				String.valueOf(viewMode));
	}

	/** One floor of a topic, by its comment id. */
	public static void getCircleComment(XNetTag tag, XNetParser.Listener listener, String commentId) {
		post(tag, "api/circleComment", com.jalsania.wenta.network.entity.CircleCommentBean.class, listener,
				"commentId", commentId);
	}

	/** A new floor under the topic, replying to the floor quoted ("" the topic). */
	public static void replyCircle(XNetTag tag, XNetParser.Listener listener, String topicId, String content,
			String quotedCmmId) {
		post(tag, "api/replyCircle", com.jalsania.wenta.network.entity.CircleCommentBean.class, listener, "topicId",
				topicId, "content", content, "quotedCmmId", quotedCmmId);
	}

	/** Deletes one's own topic. */
	public static void deleteCircleTopic(XNetTag tag, XNetParser.Listener listener, String topicId) {
		post(tag, "api/deleteCircleTopic", ResponseBean.class, listener, "topicId", topicId);
	}

	/** Reports a topic: reason 1 pornography, 2 a personal attack, 3 spam. */
	public static void reportCircleTopic(XNetTag tag, XNetParser.Listener listener, String topicId, int reason) {
		post(tag, "api/reportCircleTopic", ResponseBean.class, listener, "topicId", topicId, "reason",
				String.valueOf(reason));
	}

	/** A page of the daily list: three days of articles, page 0 the newest. */
	public static void getDailyList(XNetTag tag, XNetParser.Listener listener, int page) {
		post(tag, "api/dailyList", com.jalsania.wenta.network.entity.DailyListBean.class, listener, "page",
				String.valueOf(page));
	}

	/** A daily article with its neighbours. */
	public static void getDailyDetail(XNetTag tag, XNetParser.Listener listener, int id) {
		post(tag, "api/dailyDetail", com.jalsania.wenta.network.entity.DailyDetailyExInfo.class, listener, "id",
				String.valueOf(id));
	}

	/** A page of a daily article's comments, newest first. */
	public static void getDailyComments(XNetTag tag, XNetParser.Listener listener, int articleId, int start, int count) {
		post(tag, "api/dailyComments", com.jalsania.wenta.network.entity.DailyCommentBean.class, listener,
				"articleId", String.valueOf(articleId), "start", String.valueOf(start), "count", String.valueOf(count));
	}

	/** Comments on a daily article. */
	public static void sendDailyComment(XNetTag tag, XNetParser.Listener listener, int articleId, String content) {
		post(tag, "api/sendDailyComment", com.jalsania.wenta.network.entity.DailyCommentBean.class, listener,
				"articleId", String.valueOf(articleId), "content", content);
	}

	/** Likes a daily comment. */
	public static void supportDailyComment(XNetTag tag, XNetParser.Listener listener, int articleId, String commentId) {
		post(tag, "api/supportDailyComment", ResponseBean.class, listener, "articleId", String.valueOf(articleId),
				"commentId", commentId);
	}

	/** A page (from 0) of a daily category's papers, newest first. */
	public static void getDailyPapers(XNetTag tag, XNetParser.Listener listener, int cateId, int page) {
		post(tag, "api/dailyPapers", com.jalsania.wenta.network.entity.DailyPaperRecommendListBean.class, listener,
				"cateId", String.valueOf(cateId), "page", String.valueOf(page));
	}

	/**
	 * params holds parameter names and values in turn.
	 */
	private static void post(XNetTag tag, String path, Class beanClass, XNetParser.Listener listener,
			String... params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (int i = 0; i < params.length; i += 2) {
			pairs.add(new BasicNameValuePair(params[i], params[i + 1]));
		}
		pairs.add(new BasicNameValuePair("session", getSession()));
		ApiResponseParser parser = new ApiResponseParser();
		parser.bind(listener, beanClass);
		XNet.send(tag, getBaseUrl() + path, pairs, parser);
	}

	/** An answer's chat: the answer, its question and its chats (AnswerChatsBean). */
	public static void getAnswerChats(XNetTag tag, XNetParser.Listener listener, int answerId) {
		post(tag, "api/answerChats", com.jalsania.wenta.network.entity.AnswerChatsBean.class, listener, "answerId",
				String.valueOf(answerId));
	}

	/** A chat under an answer, to recUserId ("" for the other owner); urls "" for none. */
	public static void sendAnswerChat(XNetTag tag, XNetParser.Listener listener, int answerId, String recUserId,
			String content, String imgUrl, String voiceUrl, int voiceSeconds) {
		post(tag, "api/sendAnswerChat", com.jalsania.wenta.network.entity.ChatBean.class, listener, "answerId",
				String.valueOf(answerId), "recUserId", recUserId, "content", content, "imgUrl", imgUrl, "voiceUrl",
				voiceUrl, "voiceSeconds", String.valueOf(voiceSeconds));
	}

	/** The signed-in user's daily tasks with today's progress. */
	public static void getDailyTasks(XNetTag tag, XNetParser.Listener listener) {
		post(tag, "api/dailyTasks", com.jalsania.wenta.network.entity.DailyTaskList.class, listener);
	}
}
