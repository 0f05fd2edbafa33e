/*
 * Declares the app's server calls, one void method per call, each keyed by an int taskId. Nothing
 * is returned, so results have to reach the caller some other way. RefreshTokenRequest, for
 * instance, hands its taskId and a ResultListener to a response observer. Most methods take a
 * non-null Map of request parameters. Four take only the taskId, three add a nullable String type
 * and one adds a File.
 */
package app.api.request;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ApiRouter {
    void setUserShowcase(int taskId , @NotNull Map<String, Object> params);
    void requestVideoCredential(int taskId , @NotNull Map<String, Object> params);
    void createWisdom(int taskId , @NotNull Map<String, Object> params);
    void fetchRaffleChance(int taskId , @NotNull Map<String, Object> params);
    void uploadObsFile(int taskId , @NotNull Map<String, Object> params,@NotNull File file);
    void fetchOpenCart(int taskId , @NotNull Map<String, Object> params);
    void createReport(int taskId , @NotNull Map<String, Object> params);
    void fetchRaffleInfo(int taskId , @NotNull Map<String, Object> params);
    void fetchDefaultAddress(int taskId , @NotNull Map<String, Object> params);
    void fetchProductDetail(int taskId , @NotNull Map<String, Object> params);
    void logoutUser(int taskId , @NotNull Map<String, Object> params);
    void fetchProductPretty(int taskId , @NotNull Map<String, Object> params);
    void fetchAllLiveProducts(int taskId , @NotNull Map<String, Object> params);
    void addProductToShowcase(int taskId , @NotNull Map<String, Object> params);
    void addBainAudit(int taskId , @NotNull Map<String, Object> params);
    void fetchArticleDetail(int taskId , @NotNull Map<String, Object> params);
    void fetchClipConfig(int taskId , @NotNull Map<String, Object> params);
    /**
     * This differs from fetchVideoCompilations further down only by the trailing s. Both have the
     * same signature, so the compiler cannot catch a call to the wrong one.
     */
    void fetchVideoCompilation(int taskId , @NotNull Map<String, Object> params);
    void searchTemplates(int taskId , @NotNull Map<String, Object> params);
    void checkAppActivated(int taskId , @NotNull Map<String, Object> params);
    void fetchMoreArticles(int taskId , @NotNull Map<String, Object> params);

    void fetchLiveVideoList(int taskId , @NotNull Map<String, Object> params);
    void fetchRecommendedVideos(int taskId , @NotNull Map<String, Object> params);
    void setVideoShareType(int taskId , @NotNull Map<String, Object> params);

    void fetchNewUserCouponAward(int taskId , @NotNull Map<String, Object> params);
    void fetchUserQrCode(int taskId , @NotNull Map<String, Object> params);
    void fetchHistoryInn(int taskId , @NotNull Map<String, Object> params);

    void fetchCurrentAppVersion(int taskId , @NotNull Map<String, Object> params);
    void fetchMyOrders(int taskId , @NotNull Map<String, Object> params);
    void createWxPayOrder(int taskId , @NotNull Map<String, Object> params);

    void fetchMyBainTags(int taskId , @NotNull Map<String, Object> params);
    void cancelOrder(int taskId , @NotNull Map<String, Object> params);
    void fetchVideoCompilations(int taskId , @NotNull Map<String, Object> params);

    void fetchVideoTag(int taskId , @NotNull Map<String, Object> params);
    void exchangeUserPoints(int taskId , @NotNull Map<String, Object> params);
    void fetchAllInnRooms(int taskId , @NotNull Map<String, Object> params);

    void fetchGuessYouLike(int taskId , @NotNull Map<String, Object> params);
    void fetchProductInfo(int taskId , @NotNull Map<String, Object> params);
    void fetchMyInn(int taskId , @NotNull Map<String, Object> params);

    /**
     * fetchInnCover and fetchInnRoomCover further down are separate calls with identical
     * signatures, so pick them by name.
     */
    void fetchInnCover(int taskId , @NotNull Map<String, Object> params);
    void createAddress(int taskId , @NotNull Map<String, Object> params);

    /**
     * This is one of four methods that take only a taskId, along with fetchLivingVideos,
     * fetchNewArrivals and fetchLivePreview. Callers have no parameter map to supply for these.
     */
    void fetchAllCities(int taskId );
    void addInn(int taskId , @NotNull Map<String, Object> params);
    void fetchLikeTags(int taskId , @NotNull Map<String, Object> params);
    void fetchTemplateTags(int taskId , @NotNull Map<String, Object> params);
    void fetchMyBainAuditList(int taskId , @NotNull Map<String, Object> params);
    void createProductArticle(int taskId , @NotNull Map<String, Object> params);
    void modifyUser(int taskId , @NotNull Map<String, Object> params);
    void fetchBainAuditTags(int taskId , @NotNull Map<String, Object> params);
    void editBainAudit(int taskId , @NotNull Map<String, Object> params);
    void fetchLatestVideos(int taskId , @NotNull Map<String, Object> params);
    void searchProducts(int taskId , @NotNull Map<String, Object> params);
    void fetchUsableCoupons(int taskId , @NotNull Map<String, Object> params);
    /**
     * fetchMyRemindList, fetchMyRemindVideos, fetchRemindShareVideos and fetchRemindShareList are
     * four separate calls with the same signature.
     */
    void fetchMyRemindList(int taskId , @NotNull Map<String, Object> params);
    void fetchUserInfo(int taskId , @NotNull Map<String, Object> params);
    void fetchRemindShareVideos(int taskId , @NotNull Map<String, Object> params);
    void fetchAccountLog(int taskId , @NotNull Map<String, Object> params);
    void fetchVideoDetail(int taskId , @NotNull Map<String, Object> params);
    /**
     * Like fetchAllCities, this takes no parameter map.
     */
    void fetchLivingVideos(int taskId );
    void fetchMyRemindVideos(int taskId , @NotNull Map<String, Object> params);
    void fetchRecommendedArticles(int taskId , @NotNull Map<String, Object> params);
    void fetchMyRaffleAward(int taskId , @NotNull Map<String, Object> params);
    void createCashOut(int taskId , @NotNull Map<String, Object> params);
    void fetchSinterVideos(int taskId , @NotNull Map<String, Object> params);
    void fetchMyAppDownloads(int taskId , @NotNull Map<String, Object> params);

    void deleteRemindMessage(int taskId, @NotNull Map<String, Object> params);
    void searchUsers(int taskId, @NotNull Map<String, Object> params);
    void createOrderProduct(int taskId, @NotNull Map<String, Object> params);

    void modifyAddress(int taskId, @NotNull Map<String, Object> params);
    void createReview(int taskId, @NotNull Map<String, Object> params);
    void deleteWisdom(int taskId, @NotNull Map<String, Object> params);

    void auditUser(int taskId, @NotNull Map<String, Object> params);
    void fetchMyLivePlan(int taskId, @NotNull Map<String, Object> params);
    void createRemind(int taskId, @NotNull Map<String, Object> params);

    void fetchRaffleAwardUsers(int taskId, @NotNull Map<String, Object> params);
    void shakeVideo(int taskId, @NotNull Map<String, Object> params);
    void fetchShareVideos(int taskId, @NotNull Map<String, Object> params,@Nullable String type);

    void stopLive(int taskId, @NotNull Map<String, Object> params);
    void fetchBainOpen(int taskId, @NotNull Map<String, Object> params);
    /**
     * Like fetchAllCities, this takes no parameter map.
     */
    void fetchNewArrivals(int taskId);

    void createRecharge(int taskId, @NotNull Map<String, Object> params);
    void fetchMyCoupons(int taskId, @NotNull Map<String, Object> params);
    void createTripOrder(int taskId, @NotNull Map<String, Object> params);

    void deleteAddress(int taskId, @NotNull Map<String, Object> params);
    void fetchOrderDetail(int taskId, @NotNull Map<String, Object> params);
    void scanCouponAwards(int taskId, @NotNull Map<String, Object> params);

    void activateLivePlan(int taskId, @NotNull Map<String, Object> params);
    void shakeRemind(int taskId, @NotNull Map<String, Object> params);
    void searchVideos(int taskId, @NotNull Map<String, Object> params);

    /**
     * This takes the same optional type argument as fetchShareVideos, and passing null is
     * permitted.
     */
    void fetchMyVideos(int taskId, @NotNull Map<String, Object> params,@Nullable String type);
    void fetchOrderPayInfo(int taskId, @NotNull Map<String, Object> params);
    void cancelRemind(int taskId, @NotNull Map<String, Object> params);

    void fetchCouponDiscount(int taskId, @NotNull Map<String, Object> params);
    void fetchInnRoomInfo(int taskId, @NotNull Map<String, Object> params);
    void fetchTopicRecommendList(int taskId, @NotNull Map<String, Object> params);

    void fetchAllAddresses(int taskId, @NotNull Map<String, Object> params);
    void fetchArticleList(int taskId, @NotNull Map<String, Object> params);
    void fetchHistoryAuditInfo(int taskId, @NotNull Map<String, Object> params);

    /**
     * This takes the same optional type argument as fetchShareVideos, and passing null is
     * permitted.
     */
    void fetchFriendVideos(int taskId, @NotNull Map<String, Object> params,@Nullable String type);
    void deleteProduct(int taskId, @NotNull Map<String, Object> params);
    /**
     * Like fetchAllCities, this takes no parameter map.
     */
    void fetchLivePreview(int taskId);

    void fetchHotTopics(int taskId, @NotNull Map<String, Object> params);
    void fetchBainAuditDetail(int taskId, @NotNull Map<String, Object> params);
    void replyReview(int taskId, @NotNull Map<String, Object> params);

    void fetchProductArticles(int taskId, @NotNull Map<String, Object> params);
    void modifyProductArticle(int taskId, @NotNull Map<String, Object> params);
    void activateAppDownload(int taskId, @NotNull Map<String, Object> params);

    void shakeUser(int taskId , @NotNull Map<String, Object> params);
    void fetchShowcase(int taskId , @NotNull Map<String, Object> params);
    void createVideoAsset(int taskId , @NotNull Map<String, Object> params);

    void doRaffle(int taskId , @NotNull Map<String, Object> params);
    void confirmReceipt(int taskId , @NotNull Map<String, Object> params);
    void deleteReview(int taskId , @NotNull Map<String, Object> params);

    void removeVideo(int taskId , @NotNull Map<String, Object> params);
    void fetchInnRoomCover(int taskId , @NotNull Map<String, Object> params);
    void fetchLiveNow(int taskId , @NotNull Map<String, Object> params);

    void loginUser(int taskId , @NotNull Map<String, Object> params);
    void fetchNewReviews(int taskId , @NotNull Map<String, Object> params);
    void createOrder(int taskId , @NotNull Map<String, Object> params);

    void searchInns(int taskId , @NotNull Map<String, Object> params);
    void fetchFineGoods(int taskId , @NotNull Map<String, Object> params);
    void fetchRemindShareList(int taskId , @NotNull Map<String, Object> params);

    void enableInn(int taskId , @NotNull Map<String, Object> params);
    void matchShowcase(int taskId , @NotNull Map<String, Object> params);
    void fetchRoomStockPrice(int taskId , @NotNull Map<String, Object> params);

    void fetchStarList(int taskId , @NotNull Map<String, Object> params);
    /**
     * setMyVideoSequence and updateProductSequence both take only the parameter map, so any
     * ordering data has to travel inside it.
     */
    void setMyVideoSequence(int taskId , @NotNull Map<String, Object> params);

    void updateProductSequence(int taskId, @NotNull Map<String, Object> params);
    void deleteOrder(int taskId , @NotNull Map<String, Object> params);

    void fetchWisdomShareList(int taskId , @NotNull Map<String, Object> params);
    void fetchMyWisdomList(int taskId , @NotNull Map<String, Object> params);
    void deleteMyCoupon(int taskId , @NotNull Map<String, Object> params);

    void fetchRemindDict(int taskId , @NotNull Map<String, Object> params);
    void fetchVideoInnTags(int taskId , @NotNull Map<String, Object> params);
    void setVideoTop(int taskId , @NotNull Map<String, Object> params);

    void matchBanners(int taskId , @NotNull Map<String, Object> params);
    void sendSmsCode(int taskId , @NotNull Map<String, Object> params);
    void fetchRoomCharge(int taskId , @NotNull Map<String, Object> params);

    void fetchRaffleNewUserAward(int taskId , @NotNull Map<String, Object> params);
    void deleteShowcase(int taskId , @NotNull Map<String, Object> params);
    void fetchVideoInn(int taskId , @NotNull Map<String, Object> params);

    void fetchTemplateRecommendList(int taskId , @NotNull Map<String, Object> params);
    void fetchMemberInfo(int taskId , @NotNull Map<String, Object> params);
    void setUserCover(int taskId , @NotNull Map<String, Object> params);
}
