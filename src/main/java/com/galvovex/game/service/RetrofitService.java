/*
 * Declares the game server's HTTP API for Retrofit: each method maps to one endpoint, and its
 * annotations decide whether arguments travel in the URL query, the path, a form body or a
 * multipart body. RetrofitHelper turns this interface into a proxy backed by its OkHttp client, so
 * every call here also gets the token header and response logging. Each method returns an RxJava2
 * Observable that, with the plain RxJava2 adapter factory, issues a new request on every
 * subscription and runs it on the subscribing thread. Responses are decoded into the model types
 * or String by the converter factory configured in RetrofitHelper.
 */
package com.galvovex.game.service;

import com.galvovex.game.model.AnnounceModel;
import com.galvovex.game.model.ApplyMemberModel;
import com.galvovex.game.model.BannerModel;
import com.galvovex.game.model.CommentModel;
import com.galvovex.game.model.ComplaintTypeModel;
import com.galvovex.game.model.DeviceModel;
import com.galvovex.game.model.DeviceOverviewModel;
import com.galvovex.game.model.EventSignModel;
import com.galvovex.game.model.KillDataModel;
import com.galvovex.game.model.LoginModel;
import com.galvovex.game.model.MessageModel;
import com.galvovex.game.model.MessageNumModel;
import com.galvovex.game.model.MyDeviceModel;
import com.galvovex.game.model.MyInfoModel;
import com.galvovex.game.model.MySportsModel;
import com.galvovex.game.model.PlaceModel;
import com.galvovex.game.model.PostModel;
import com.galvovex.game.model.RoomModel;
import com.galvovex.game.model.SessionModel;
import com.galvovex.game.model.SportsDetailModel;
import com.galvovex.game.model.SportsModel;
import com.galvovex.game.model.TeamInfoModel;
import com.galvovex.game.model.TeamMemberModel;
import com.galvovex.game.model.TeamModel;
import com.galvovex.game.model.VersionModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL has. A base URL ending in a sub-path would therefore not
 * prefix these routes.
 */
public interface RetrofitService {


    /**
     * Like most endpoints here, this POST carries its argument in the URL query string instead of
     * a body, so the code appears in the request URL rather than in a body.
     */
    @POST("/admin/app/user/login")
    Observable<LoginModel> login(@Query("code") String code);

    /**
     * Takes no arguments, so the only caller-specific data the request carries is the token header
     * added by the interceptor.
     */
    @POST("/admin/app/user/refresh")
    Observable<LoginModel> refreshLogin();

    /**
     * deviceIndex is a boxed Long, and Retrofit leaves a null query value out of the URL entirely,
     * whereas the primitive long parameters elsewhere are always sent.
     */
    @POST("/admin/device/unbindRelate")
    Observable<String> unbindDeviceRelate(@Query("macAddress") String macAddress, @Query("relateType") String relateType,
                                          @Query("relatePart") String relatePart, @Query("deviceIndex") Long deviceIndex);

    /**
     * Same parameters as unbindDeviceRelate and only the path differs, so swapping the two calls
     * compiles without complaint.
     */
    @POST("/admin/device/bindRelate")
    Observable<String> bindDeviceRelate(@Query("macAddress") String macAddress, @Query("relateType") String relateType,
                                        @Query("relatePart") String relatePart, @Query("deviceIndex") Long deviceIndex);

    @POST("/admin/app/user/sendSms")
    Observable<String> sendSms(@Query("phoneNum")String phoneNum);

    @POST("/admin/app/user/bindPhonePsw")
    Observable<String> bindPhoneWithPassword(@Query("phoneNumber") String phoneNumber, @Query("psw") String psw,
                                             @Query("code") String code);

    @POST("/admin/app/user/bindPhone")
    Observable<String> bindPhone(@Query("phoneNumber") String phoneNumber, @Query("code") String code);

    @GET("/admin/app/user/getMyInfo")
    Observable<MyInfoModel> getMyInfo();

    @POST("/admin/app/user/updatePsw")
    Observable<String> updatePassword(@Query("oldPsw")String oldPsw,@Query("newPsw")String newPsw,@Query("code")String code);

    @POST("/admin/feedback/addNew")
    Observable<String> addFeedback(@Query("content")String content, @Query("images")String images,@Query("phoneNumber") String phoneNumber,@Query("wxNumber")String wxNumber);

    @FormUrlEncoded
    @POST("/admin/postmgt/comment/commentNew")
    Observable<String> addComment(@Field("postId")int postId,@Field("commentContent")String commentContent);

    @POST("/admin/postmgt/comment/getList")
    Observable<List<CommentModel>> getComments(@Query("postId")int postId);

    @POST("/admin/postmgt/reply/replyNew")
    Observable<String> replyComment(@Query("postId")int postId,@Query("commentId")int commentId,@Query("replyContent")String replyContent);

    /**
     * The boolean becomes the text true or false in the query; likePost uses the same flag shape.
     */
    @POST("/admin/postmgt/comment/clickLike")
    Observable<String> likeComment(@Query("id")int commentId, @Query("isLike")boolean isLike);

    @POST("/admin/black/shieldPost")
    Observable<String> shieldPost(@Query("postId")Long postId);

    /**
     * Paging arguments come as pageSize then pageNum here and in searchRooms and getRoomHistory,
     * but as pageNum then pageSize in getMySports. Both are ints, so a swapped call still
     * compiles.
     */
    @GET("/admin/postmgt/mgt/getPostByType")
    Observable<List<PostModel>> getPostsByType(@Query("title") String title, @Query("type") int type,@Query("pageSize") int pageSize,@Query("pageNum") int pageNum);

    @POST("/admin/postmgt/mgt/delete")
    Observable<String> deletePost(@Query("id")int postId);

    @Multipart
    @POST("/admin/common/uploadFile")
    Observable<String> uploadFiles(@Part List<MultipartBody.Part> files);

    /**
     * images is a single string field; how several images are joined into it is decided by the
     * caller.
     */
    @FormUrlEncoded
    @POST("/admin/postmgt/mgt/postNew")
    Observable<String> addPost(@Field("title") String title, @Field("content") String content,@Field("images") String images);

    @GET("/admin/postmgt/mgt/getPostDetail")
    Observable<PostModel> getPostDetail(@Query("postId") int postId);

    @GET("/admin/postmgt/mgt/myList")
    Observable<List<PostModel>> getMyPosts();

    @POST("/admin/postmgt/mgt/clickLike")
    Observable<String> likePost(@Query("id")int postId, @Query("isLike")boolean isLike);

    // 消息
    @GET("/admin/message/myList")
    Observable<List<MessageModel>> getMessageList(@Query("messageType")String messageType);

    @GET("/admin/message/myUnread")
    Observable<MessageNumModel> getUnreadMessageCount();

    @POST("/admin/message/setRead")
    Observable<String> markMessageRead(@Query("id")int messageId);

    /**
     * The long is written into the {sessionId} segment as its decimal text and URL-encoded by
     * Retrofit.
     */
    @GET("/admin/sports/session/getDetail/{sessionId}")
    Observable<SportsDetailModel> getSportsDetail(@Path("sessionId") long sessionId);

    @GET("/admin/sports/room/getDroneSportInfo/{roomId}")
    Observable<SportsModel> getDroneSportInfo(@Path("roomId") long roomId);

    /**
     * Both ids are boxed, so either may be passed as null and is then left out of the query.
     */
    @GET("/admin/sports/hit/getKillData")
    Observable<List<KillDataModel>> getKillData(@Query("roomId") Long roomId,@Query("sessionId") Long sessionId);

    @POST("/admin/sports/room/getSportsInfo")
    Observable<SportsModel> getSportsInfo(@Query("roomId") long roomId);

    @GET("/admin/sports/session/getList")
    Observable<List<SessionModel>> getSessions(@Query("roomId") long roomId, @Query("teamId") long teamId);

    @GET("/admin/sports/team/getList")
    Observable<List<TeamInfoModel>> getTeams(@Query("roomId") long roomId);

    /**
     * This createTeam targets the room-level sports team endpoint. It is told apart from the club
     * createTeam below only by its parameter list: Long, String, long, String versus String,
     * String.
     */
    @POST("/admin/sports/team/create")
    Observable<String> createTeam(@Query("roomId") Long roomId, @Query("teamName") String teamName,
                                  @Query("teamVolume") long teamVolume, @Query("teamLogo") String teamLogo);

    @POST("/admin/sports/team/remove")
    Observable<String> removeTeam(@Query("roomId") Long roomId, @Query("teamId") Long teamId);

    @GET("/admin/sports/settle/getMySports")
    Observable<MySportsModel> getMySports(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize);

    @GET("/admin/place/list")
    Observable<List<PlaceModel>> getPlaceList();

    /**
     * createRoom and createTimedRoom post to the same route with the same first seven queries. The
     * last one is deviceIndex here and gameTime there, so the two calls differ only in that final
     * query parameter.
     */
    @POST("/admin/sports/room/create")
    Observable<RoomModel> createRoom(@Query("roomName") String roomName, @Query("roomPsw") String roomPsw,
                                     @Query("placeId") long placeId, @Query("sportMode") String sportMode,
                                     @Query("peopleNum") long peopleNum, @Query("teamVolume") long teamVolume,
                                     @Query("sportType") String sportType,@Query("deviceIndex") long deviceIndex);

    @POST("/admin/sports/room/create")
    Observable<RoomModel> createTimedRoom(@Query("roomName") String roomName, @Query("roomPsw") String roomPsw,
                                     @Query("placeId") long placeId, @Query("sportMode") String sportMode,
                                     @Query("peopleNum") long peopleNum, @Query("teamVolume") long teamVolume,
                                     @Query("sportType") String sportType,@Query("gameTime") int gameTime);

    @POST("/admin/sports/room/search")
    Observable<List<RoomModel>> searchRooms(@Query("roomName") String roomName,@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    @POST("/admin/sports/room/history")
    Observable<List<RoomModel>> getRoomHistory(@Query("roomName") String roomName, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    @GET("/admin/sports/room/getRoomDevice/{roomId}")
    Observable<List<DeviceModel>> getRoomDevices(@Path("roomId") long roomId);

    @POST("/admin/device/add")
    Observable<String> addDevice(@Query("deviceIndex") Long deviceIndex, @Query("macAddress") String macAddress,
                                 @Query("deviceType") String deviceType, @Query("imgUrl") String imgUrl);

    @GET("/admin/device/getOverview")
    Observable<List<DeviceOverviewModel>> getDeviceOverview();

    @POST("/admin/device/getDeviceByIndex")
    Observable<MyDeviceModel> getDeviceByIndex(@Query("deviceIndex") Long deviceIndex);

    @POST("/admin/device/remove")
    Observable<String> removeDevice(@Query("deviceIndex") Long deviceIndex, @Query("macAddress") String macAddress);

    @POST("/admin/device/addDrone")
    Observable<String> addDrone(@Query("deviceIndex") Long deviceIndex, @Query("droneName") String droneName);

    /**
     * Unlike removeDevice, the id travels in the path, so partId must be supplied; a primitive
     * long cannot be null.
     */
    @POST("/admin/device/removeDrone/{partId}")
    Observable<String> removeDrone(@Path("partId") long partId);

    @GET("/admin/device/getDeviceList")
    Observable<List<DeviceModel>> getDeviceList(@Query("deviceIndex") Long deviceIndex, @Query("type") String type);

    @POST("/admin/sign")
    Observable<EventSignModel> signEvent(@Query("eventId") long eventId);

    /**
     * longitude and latitude are boxed Doubles, so a missing location can be passed as null and
     * the two parameters are then omitted. The string parameters follow the same rule.
     */
    @POST("/admin/app/user/terminalInfo")
    Observable<String> uploadTerminalInfo(@Query("manufacture") String manufacture, @Query("brand") String brand,
                                          @Query("model") String model, @Query("systemVersion") String systemVersion,
                                          @Query("softwareVersion") String softwareVersion, @Query("longitude") Double longitude,
                                          @Query("latitude") Double latitude,@Query("coordType") String coordType,
                                          @Query("address") String address, @Query("remark") String remark);

    @GET("/admin/version/upgrade")
    Observable<VersionModel> checkUpgrade(@Query("versionCode") String versionCode, @Query("phoneType") String phoneType);

    /**
     * Club-level team creation; it returns the created TeamModel instead of a String like the
     * room-level overload.
     */
    @POST("/admin/team/create")
    Observable<TeamModel> createTeam(@Query("teamName")String teamName, @Query("teamLogo")String teamLogo);

    @POST("/admin/team/getList")
    Observable<List<TeamModel>> getTeamList();

    @POST("/admin/team/searchMember")
    Observable<List<MyInfoModel>> searchTeamMembers(@Query("nickName") String nickName);

    @POST("/admin/team/invite")
    Observable<String> inviteTeamMember(@Query("teamId") long teamId,@Query("userId") long userId);

    @POST("/admin/team/agreeInvite")
    Observable<String> agreeTeamInvite(@Query("teamId") long teamId);

    @POST("/admin/team/apply/joinTeam")
    Observable<String> joinTeam(@Query("teamId") long teamId);

    @GET("/admin/team/member/getList/{teamId}")
    Observable<List<TeamMemberModel>> getTeamMemberList(@Path("teamId") long teamId);

    @GET("/admin/team/apply/getList/{teamId}")
    Observable<List<ApplyMemberModel>> getApplyList(@Path("teamId") long teamId);

    /**
     * A single route serves both answers, with isAgree sent as true or false.
     */
    @POST("/admin/team/apply/agreeJoin")
    Observable<String> agreeJoinApply(@Query("applyId") long applyId, @Query("isAgree") boolean isAgree);

    @GET("/admin/team/getMyTeam/{teamId}")
    Observable<TeamModel> getMyTeam(@Path("teamId") long teamId);

    @POST("/admin/team/kickOut")
    Observable<String> kickTeamMember(@Query("teamId") long teamId, @Query("memberId") long memberId);

    @POST("/admin/team/announc/publish")
    Observable<String> publishTeamAnnounce(@Query("teamId") long teamId, @Query("announcContent") String announcContent);

    /**
     * teamId is boxed here, as in updateTeam and quitTeam, while other team calls take a primitive
     * long. A null here drops the parameter instead of throwing during unboxing at the call site.
     */
    @POST("/admin/team/disband")
    Observable<String> disbandTeam(@Query("teamId") Long teamId);


    @POST("/admin/team/update")
    Observable<TeamModel> updateTeam(@Query("teamId")Long teamId, @Query("teamName") String teamName, @Query("teamLogo") String teamLogo);

    @POST("/admin/team/quit")
    Observable<String> quitTeam(@Query("teamId") Long teamId);

    @GET("/admin/annunciate/getAll")
    Observable<List<AnnounceModel>> getAllAnnounces();

    @GET("/admin/annunciate/getDetail")
    Observable<AnnounceModel> getAnnounceDetail(@Query("id") long id);

    @GET("/admin/banner/getBanner")
    Observable<List<BannerModel>> getBanners(@Query("classify") String classify);

    @GET("/admin/complaint/getTypes")
    Observable<List<ComplaintTypeModel>> getComplaintTypes();

    /**
     * typeSubId can be null, in which case it is left out of the query and only typeId is sent.
     */
    @POST("/admin/complaint/submit")
    Observable<String> submitComplaint(@Query("bizId") Long bizId, @Query("bizType") String bizType,
                                       @Query("typeId") Long typeId, @Query("typeSubId") Long typeSubId,
                                       @Query("complaintDesc") String complaintDesc);
}
