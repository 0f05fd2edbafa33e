/*
 * Turns each ApiRouter call into one network request. Every method builds a fresh ApiRequest from
 * a caller-supplied map and an endpoint path, picks the verb with get(), post() or
 * execute(HttpMethod...), composes the result with a new SchedulerTransformer and subscribes a
 * ResponseObserver. The only shared state is the handler given to the constructor; every observer
 * is built with it and the call's requestId. Methods return nothing and keep no subscription, so a
 * call cannot be awaited or cancelled through this class. Three video list methods switch to
 * HttpMethod.GET_TEST with a tag when given a non-empty query, and one method sends a File through
 * HttpMethod.UPLOAD.
 */
package app.api.request;

import android.text.TextUtils;

import com.zenravia.net.net.HttpMethod;

import java.io.File;
import java.util.Map;

import app.api.listener.ResultListener;
import app.net.observer.ResponseObserver;
import app.net.api.ApiRequest;
import app.net.rx.SchedulerTransformer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation class of [ApiRouter] interface
 *
 * @property handler A [ResultListener] parameter, pass the data to this listener
 */
public final class ApiClient implements ApiRouter {

	/**
	 * Shared by every ResponseObserver this client creates. It is final and set once, so all
	 * requests from one instance get the same listener for the instance's whole lifetime.
	 */
	public final ResultListener handler;

	public ApiClient(@NotNull ResultListener resultListener) {
		this.handler = resultListener;
	}

	/**
	 * Sets showcase data through a user path, whereas addProductToShowcase, deleteShowcase,
	 * fetchShowcase and matchShowcase use goods product paths.
	 */
	@Override
	public void setUserShowcase(int requestId, @NotNull Map<String, Object> body) {
		// This is the pattern nearly every method repeats. The third and fourth ApiRequest
		// arguments are null, post() picks the verb, and compose applies a new
		// SchedulerTransformer before subscribe. The empty anonymous ResponseObserver subclass
		// overrides nothing, so ResponseObserver's own code handles the outcome for requestId.
		new ApiRequest(body, "/api/platform/user/member/set-showcase", null, null).post()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * This is the GET form of the same pattern. The map goes to the ApiRequest constructor, and
	 * get() picks the verb. The credential is only reported through the handler, since this method
	 * returns nothing.
	 */
	@Override
	public void requestVideoCredential(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/member/temporary-credential", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a new entry. deleteWisdom, fetchMyWisdomList and fetchWisdomShareList use the same
	 * wisdom path family.
	 */
	@Override
	public void createWisdom(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/wisdom/member/create", null, null).post()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * One of six raffle calls. This one, fetchRaffleInfo, fetchMyRaffleAward,
	 * fetchRaffleAwardUsers and fetchRaffleNewUserAward read with get(), while doRaffle posts.
	 */
	@Override
	public void fetchRaffleChance(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/raffle/member/chance", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Only method here that passes a non-null fourth constructor argument. The File goes in that
	 * slot, and execute(HttpMethod.UPLOAD) replaces get() or post(). The file is not checked for
	 * existence or readability before the request is built.
	 */
	@Override
	public void uploadObsFile(int requestId, @NotNull Map<String, Object> params, @NotNull File file) {
		new ApiRequest(params, "/api/cms/obs/member/upload", null, file).execute(HttpMethod.UPLOAD).compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Cart data is read from a goods product path rather than an order path. The map goes straight
	 * to the ApiRequest constructor.
	 */
	@Override
	public void fetchOpenCart(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/product/open/cart", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the map as given. Nothing is validated in this method, so any required fields must
	 * already be present when the caller builds it.
	 */
	@Override
	public void createReport(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/report/member/create", null, null).post()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Read-only companion of fetchRaffleChance on the same raffle path family.
	 */
	@Override
	public void fetchRaffleInfo(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/raffle/member/info", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Reads a single address, whereas fetchAllAddresses reads the list from the same address path
	 * family.
	 */
	@Override
	public void fetchDefaultAddress(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/address/member/get-default", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * This, fetchProductInfo and fetchProductPretty are product reads that differ only in the
	 * final path segment.
	 */
	@Override
	public void fetchProductDetail(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/product/open/detail", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts even when the map is empty. The client keeps no session state of its own, so nothing
	 * local is cleared here.
	 */
	@Override
	public void logoutUser(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/user/member/logout", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Sibling of fetchProductDetail with a different final path segment.
	 */
	@Override
	public void fetchProductPretty(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/product/open/pretty", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Reads from a cms live-product path, not the goods product paths used by the other product
	 * calls.
	 */
	@Override
	public void fetchAllLiveProducts(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/live-product/open/all", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the addition. deleteShowcase posts to the matching showcase-delete path.
	 */
	@Override
	public void addProductToShowcase(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/goods/product/member/showcase-add", null, null).post()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Creates an entry with post(). editBainAudit posts changes to the same path family, and
	 * fetchBainAuditDetail reads one entry.
	 */
	@Override
	public void addBainAudit(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/bain-audit/member/add", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * One of four article reads. fetchArticleList, fetchMoreArticles and fetchRecommendedArticles
	 * differ from it only in the last path segment.
	 */
	@Override
	public void fetchArticleDetail(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/article/open/detail", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Reads from a member template path, while searchTemplates, fetchTemplateTags and
	 * fetchTemplateRecommendList use open template paths.
	 */
	@Override
	public void fetchClipConfig(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/template/member/clip-config", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Do not confuse with fetchVideoCompilations, whose path ends in the plural form.
	 */
	@Override
	public void fetchVideoCompilation(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/compilation", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Search filters come only from the map; this class adds no paging or default keys.
	 */
	@Override
	public void searchTemplates(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/template/open/search", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Reads state with get(). activateAppDownload is the posting call on the same app-download
	 * path family.
	 */
	@Override
	public void checkAppActivated(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/app-download/member/has-actived", null, null).get()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Any paging keys must already be in the map, since none are added here.
	 */
	@Override
	public void fetchMoreArticles(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/article/open/more", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Takes a map, unlike fetchLivingVideos and fetchLivePreview, which send no parameters.
	 */
	@Override
	public void fetchLiveVideoList(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/live-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * The article-side counterpart is fetchRecommendedArticles, on a cms article path.
	 */
	@Override
	public void fetchRecommendedVideos(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/recommend", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the setting. The result reaches the handler with requestId and is not returned to the
	 * caller.
	 */
	@Override
	public void setVideoShareType(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/video/member/set-share-type", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Shares its final path segment with fetchRaffleNewUserAward, but sits under the coupon path
	 * rather than the raffle path.
	 */
	@Override
	public void fetchNewUserCouponAward(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/coupon/member/get-new-user-award", null, null).get()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Read with get(); the map must carry whatever keys the endpoint needs, as none are added
	 * here.
	 */
	@Override
	public void fetchUserQrCode(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/user/member/qr-code", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Reads from an open inn path; fetchMyInn uses the member inn path instead.
	 */
	@Override
	public void fetchHistoryInn(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/inn/open/his-inn", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Version lookup on an open app-download path, distinct from the member calls
	 * checkAppActivated and fetchMyAppDownloads.
	 */
	@Override
	public void fetchCurrentAppVersion(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/app-download/open/current-version", null, null).get()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * List read. fetchOrderDetail and fetchOrderPayInfo read single-order data from the same
	 * orders path family.
	 */
	@Override
	public void fetchMyOrders(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/orders/member/my-orders", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Unlike the other order-creating methods in this class, which call post(), this one calls
	 * get(). Its map is therefore handed over the same way as in the read calls.
	 */
	@Override
	public void createWxPayOrder(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/orders/member/wxpay-unifiedorder", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member-side tag read; fetchBainAuditTags reads tags from the open path.
	 */
	@Override
	public void fetchMyBainTags(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/bain-audit/member/my-tags", null, null).get()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the cancellation. deleteOrder is a separate post on its own path.
	 */
	@Override
	public void cancelOrder(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/order/orders/member/cancel", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Plural counterpart of fetchVideoCompilation's path.
	 */
	@Override
	public void fetchVideoCompilations(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/compilations", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * fetchLikeTags and fetchVideoInnTags read other tag endpoints under the same open video
	 * prefix.
	 */
	@Override
	public void fetchVideoTag(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/tag", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the exchange. fetchAccountLog reads the account log from the same user path family.
	 */
	@Override
	public void exchangeUserPoints(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/user/member/exchange", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Inn room reads use goods paths, while inn reads such as fetchMyInn use cms paths.
	 */
	@Override
	public void fetchAllInnRooms(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/inn-room/open/all", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Product read whose map is forwarded without any added keys.
	 */
	@Override
	public void fetchGuessYouLike(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/product/open/guess-you-like", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Third of the detail, pretty and info product reads, differing only in the last path segment.
	 */
	@Override
	public void fetchProductInfo(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/product/open/info", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member inn path; fetchHistoryInn and fetchInnCover use open inn paths.
	 */
	@Override
	public void fetchMyInn(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/inn/member/my-inn", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Inn-level cover; fetchInnRoomCover is the room-level read under a goods path.
	 */
	@Override
	public void fetchInnCover(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/inn/open/cover", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a new address. modifyAddress and deleteAddress post to sibling paths, and
	 * fetchAllAddresses reads the list.
	 */
	@Override
	public void createAddress(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/address/member/create", null, null).post()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Takes no map, so the ApiRequest is built with null as its first argument, unlike the
	 * map-taking methods.
	 */
	@Override
	public void fetchAllCities(int requestId) {
		new ApiRequest(null, "/api/cms/city/open/all", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a new inn, whereas enableInn issues its change with get().
	 */
	@Override
	public void addInn(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/inn/member/add", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Tag read under the open video prefix, alongside fetchVideoTag and fetchVideoInnTags.
	 */
	@Override
	public void fetchLikeTags(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/like-tags", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Template tag list, separate from the video tag calls.
	 */
	@Override
	public void fetchTemplateTags(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/template/open/tag-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member list read; fetchBainAuditDetail reads a single entry on a sibling path.
	 */
	@Override
	public void fetchMyBainAuditList(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/bain-audit/member/my-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a product article. modifyProductArticle posts edits, and fetchProductArticles reads
	 * the list.
	 */
	@Override
	public void createProductArticle(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/goods/product/member/create-article", null, null).post()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts profile changes. setUserCover and setUserShowcase post narrower updates on sibling
	 * user paths.
	 */
	@Override
	public void modifyUser(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/user/member/modify", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open tag read, counterpart of the member-side fetchMyBainTags.
	 */
	@Override
	public void fetchBainAuditTags(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/bain-audit/open/tags", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts edits on the same path family that addBainAudit creates entries through.
	 */
	@Override
	public void editBainAudit(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/bain-audit/member/edit", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open video read; ordering and paging depend only on keys the caller puts in the map.
	 */
	@Override
	public void fetchLatestVideos(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/latest", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Product search. searchVideos, searchUsers, searchInns and searchTemplates follow the same
	 * get() pattern on their own paths.
	 */
	@Override
	public void searchProducts(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/product/open/search", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * One of the member coupon reads, alongside fetchMyCoupons and fetchCouponDiscount.
	 */
	@Override
	public void fetchUsableCoupons(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/coupon/member/usable", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member list read among the remind calls. Those also include video, dict and share reads,
	 * plus create, cancel, delete and yao-yi-yao posts.
	 */
	@Override
	public void fetchMyRemindList(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/sns/remind/member/my-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open user info read, distinct from fetchMemberInfo, which uses the member user path.
	 */
	@Override
	public void fetchUserInfo(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/user/open/info", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open remind read; fetchRemindShareList reads the sibling share-list path.
	 */
	@Override
	public void fetchRemindShareVideos(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/sns/remind/open/share-videos", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Account log read paired with the exchangeUserPoints post on the same user path family.
	 */
	@Override
	public void fetchAccountLog(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/user/member/my-account-log", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Single-video read; list reads such as fetchLatestVideos use other open video paths.
	 */
	@Override
	public void fetchVideoDetail(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/detail", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Sends no parameters: the ApiRequest gets a null map, as in fetchAllCities.
	 */
	@Override
	public void fetchLivingVideos(int requestId) {
		new ApiRequest(null, "/api/cms/video/open/living", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member remind video read, next to the open fetchRemindShareVideos.
	 */
	@Override
	public void fetchMyRemindVideos(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/sns/remind/member/my-videos", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Article counterpart of fetchRecommendedVideos.
	 */
	@Override
	public void fetchRecommendedArticles(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/article/open/recommend", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member raffle read of awards; fetchRaffleAwardUsers reads the award-users path.
	 */
	@Override
	public void fetchMyRaffleAward(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/raffle/member/my-award", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a cash-out. Like the other create calls, its outcome reaches only the handler.
	 */
	@Override
	public void createCashOut(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/order/orders/member/create-cash-out", null, null).post()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Reads the sinter video path with get(); the map is forwarded unchanged.
	 */
	@Override
	public void fetchSinterVideos(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/sinter", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member list read on the app-download path family used by activateAppDownload.
	 */
	@Override
	public void fetchMyAppDownloads(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/app-download/member/my-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the deletion of a remind message, separate from cancelRemind.
	 */
	@Override
	public void deleteRemindMessage(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/sns/remind/member/delete-msg", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * User search; search text must be placed in the map, as there is no query argument.
	 */
	@Override
	public void searchUsers(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/user/open/search", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * One of several order-creating posts, alongside createOrder, createTripOrder, createRecharge
	 * and createCashOut, each on its own path.
	 */
	@Override
	public void createOrderProduct(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/order/orders/member/create-product", null, null).post()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts address edits; createAddress and deleteAddress use sibling paths.
	 */
	@Override
	public void modifyAddress(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/address/member/modify", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Review writes are createReview, replyReview and deleteReview, all posted; fetchNewReviews is
	 * the only review read.
	 */
	@Override
	public void createReview(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/sns/review/member/create", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the deletion of a wisdom entry created through createWisdom.
	 */
	@Override
	public void deleteWisdom(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/wisdom/member/delete", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts to a member user path; the map is sent exactly as the caller built it.
	 */
	@Override
	public void auditUser(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/user/member/audit", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * activateLivePlan is the posting call on a sibling path.
	 */
	@Override
	public void fetchMyLivePlan(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/member/my-live-plan", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a new remind; cancelRemind posts to a sibling path.
	 */
	@Override
	public void createRemind(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/sns/remind/member/create", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member raffle read on the award-users path.
	 */
	@Override
	public void fetchRaffleAwardUsers(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/raffle/member/award-users", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * shakeVideo, shakeRemind and shakeUser post to paths ending in the same segment, under the
	 * video, remind and user prefixes.
	 */
	@Override
	public void shakeVideo(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/video/member/yao-yi-yao", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * The only inputs that change the request are the optional query and the map. A null or empty
	 * query gives a plain GET. Any other value, such as "abc", is stored as the request's tag, and
	 * the request runs with HttpMethod.GET_TEST on the same path.
	 */
	@Override
	public void fetchShareVideos(int requestId, @NotNull Map<String, Object> params, @Nullable String query) {
		// TextUtils.isEmpty is true for both null and a zero-length string, so only a query with
		// at least one character reaches the tagged branch.
		if (TextUtils.isEmpty(query)) {
			new ApiRequest(params, "/api/cms/video/open/share-videos", null, null).get().compose(new SchedulerTransformer())
					.subscribe(new ResponseObserver(requestId, handler) {
					});
		} else {
			// The request is kept in a local so that tag can be set on the instance before execute
			// is called; a chained constructor call leaves no point to assign it.
			ApiRequest httpRequest = new ApiRequest(params, "/api/cms/video/open/share-videos", null, null);
			httpRequest.tag = query;
			// Both branches use the same path, map, transformer and observer. Only the verb and
			// the tag differ.
			httpRequest.execute(HttpMethod.GET_TEST).compose(new SchedulerTransformer())
					.subscribe(new ResponseObserver(requestId, handler) {
					});
		}
	}

	/**
	 * Posts the stop; fetchLiveNow posts to a sibling live path.
	 */
	@Override
	public void stopLive(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/video/member/stop-live", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open video read on the bain path, distinct from the cms bain-audit calls.
	 */
	@Override
	public void fetchBainOpen(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/bain", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Sends no parameters, so the ApiRequest gets a null map.
	 */
	@Override
	public void fetchNewArrivals(int requestId) {
		new ApiRequest(null, "/api/goods/product/open/new-arrival", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a recharge order; its result reaches only the handler.
	 */
	@Override
	public void createRecharge(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/order/orders/member/create-re-charge", null, null).post()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member coupon list; deleteMyCoupon posts removals on a sibling path.
	 */
	@Override
	public void fetchMyCoupons(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/coupon/member/my-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a trip order, separate from the generic createOrder path.
	 */
	@Override
	public void createTripOrder(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/order/orders/member/create-trip", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts an address deletion; fetchAllAddresses can be called again to read the remaining list.
	 */
	@Override
	public void deleteAddress(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/address/member/delete", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Single-order read from the member orders path family.
	 */
	@Override
	public void fetchOrderDetail(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/orders/member/my-detail", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open coupon read, unlike the member coupon reads nearby.
	 */
	@Override
	public void scanCouponAwards(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/coupon/open/scan-awards", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posting counterpart of fetchMyLivePlan.
	 */
	@Override
	public void activateLivePlan(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/video/member/active-live-plan", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Remind-prefixed member of the yao-yi-yao trio with shakeVideo and shakeUser.
	 */
	@Override
	public void shakeRemind(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/sns/remind/member/yao-yi-yao", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Video search without the query and tag switch used by fetchShareVideos; any search text must
	 * go in the map.
	 */
	@Override
	public void searchVideos(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/search", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Same switch as fetchShareVideos: a null or empty query issues get(), and any other string
	 * becomes the tag for HttpMethod.GET_TEST on the member video path.
	 */
	@Override
	public void fetchMyVideos(int requestId, @NotNull Map<String, Object> params, @Nullable String query) {
		if (TextUtils.isEmpty(query)) {
			new ApiRequest(params, "/api/cms/video/member/my-videos", null, null).get().compose(new SchedulerTransformer())
					.subscribe(new ResponseObserver(requestId, handler) {
					});
		} else {
			// The local exists so that the tag is set before execute runs.
			ApiRequest httpRequest = new ApiRequest(params, "/api/cms/video/member/my-videos", null, null);
			httpRequest.tag = query;
			httpRequest.execute(HttpMethod.GET_TEST).compose(new SchedulerTransformer())
					.subscribe(new ResponseObserver(requestId, handler) {
					});
		}
	}

	/**
	 * Single-order payment read on the member orders path family.
	 */
	@Override
	public void fetchOrderPayInfo(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/orders/member/payinfo", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a cancellation for a remind created through createRemind.
	 */
	@Override
	public void cancelRemind(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/sns/remind/member/cancel", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member coupon read; the map must identify what to compute a discount for, as nothing is
	 * added here.
	 */
	@Override
	public void fetchCouponDiscount(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/coupon/member/discount", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Room-level read under the goods inn-room path.
	 */
	@Override
	public void fetchInnRoomInfo(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/inn-room/open/info", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * fetchHotTopics reads the other topic list path.
	 */
	@Override
	public void fetchTopicRecommendList(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/topic/open/recommend-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Full address list; fetchDefaultAddress reads a single entry.
	 */
	@Override
	public void fetchAllAddresses(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/address/member/all", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Article list read; fetchMoreArticles reads the sibling more path.
	 */
	@Override
	public void fetchArticleList(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/article/open/list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open read on the bain-audit path family, unlike the member list and detail reads.
	 */
	@Override
	public void fetchHistoryAuditInfo(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/bain-audit/open/his-audit-info", null, null).get()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Same switch as fetchShareVideos, applied to the member friend-videos path.
	 */
	@Override
	public void fetchFriendVideos(int requestId, @NotNull Map<String, Object> params, @Nullable String query) {
		if (TextUtils.isEmpty(query)) {
			new ApiRequest(params, "/api/cms/video/member/friend-videos", null, null).get().compose(new SchedulerTransformer())
					.subscribe(new ResponseObserver(requestId, handler) {
					});
		} else {
			// Tag is assigned before execute, matching the other two query-aware methods.
			ApiRequest httpRequest = new ApiRequest(params, "/api/cms/video/member/friend-videos", null, null);
			httpRequest.tag = query;
			httpRequest.execute(HttpMethod.GET_TEST).compose(new SchedulerTransformer())
					.subscribe(new ResponseObserver(requestId, handler) {
					});
		}
	}

	/**
	 * Posts a product deletion; the result reaches only the handler.
	 */
	@Override
	public void deleteProduct(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/goods/product/member/delete", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Sends no parameters, so the ApiRequest gets a null map.
	 */
	@Override
	public void fetchLivePreview(int requestId) {
		new ApiRequest(null, "/api/cms/video/open/live-preview", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Hot topic list, next to fetchTopicRecommendList.
	 */
	@Override
	public void fetchHotTopics(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/topic/open/hot-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member detail read for an entry listed by fetchMyBainAuditList.
	 */
	@Override
	public void fetchBainAuditDetail(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/bain-audit/member/my-detail", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a reply; createReview and deleteReview use sibling review paths.
	 */
	@Override
	public void replyReview(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/sns/review/member/reply", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open read of product articles written through createProductArticle.
	 */
	@Override
	public void fetchProductArticles(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/product/open/article-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts edits on the sibling of createProductArticle's path.
	 */
	@Override
	public void modifyProductArticle(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/goods/product/member/modify-article", null, null).post()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posting counterpart of checkAppActivated.
	 */
	@Override
	public void activateAppDownload(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/app-download/member/active", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * User-prefixed member of the yao-yi-yao trio.
	 */
	@Override
	public void shakeUser(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/user/member/yao-yi-yao", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open showcase read; matchShowcase reads a member showcase path.
	 */
	@Override
	public void fetchShowcase(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/product/open/showcase", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the map only. Any file content must go through uploadObsFile, the only method here
	 * that sends a File.
	 */
	@Override
	public void createVideoAsset(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/video/member/create-asset", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * The only raffle call that posts.
	 */
	@Override
	public void doRaffle(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/order/raffle/member/do-raffle", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the confirmation on the member orders path family.
	 */
	@Override
	public void confirmReceipt(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/order/orders/member/recieve-confirm", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a review deletion.
	 */
	@Override
	public void deleteReview(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/sns/review/member/delete", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a video removal on the member video path.
	 */
	@Override
	public void removeVideo(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/video/member/remove", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Room-level cover read; fetchInnCover reads the inn-level one.
	 */
	@Override
	public void fetchInnRoomCover(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/inn-room/open/cover", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Although named as a fetch, this call posts its map, so grouping methods by verb puts it with
	 * the write calls.
	 */
	@Override
	public void fetchLiveNow(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/video/member/live-now", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the map. Nothing from the response is stored in this class, so keeping any login
	 * result is left to code behind the handler.
	 */
	@Override
	public void loginUser(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/user/open/login", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * The only review read in this class.
	 */
	@Override
	public void fetchNewReviews(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/sns/review/open/list-new", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Generic order creation, separate from the product, trip, recharge and cash-out posts.
	 */
	@Override
	public void createOrder(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/order/orders/member/create", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Inn search under the open cms inn path.
	 */
	@Override
	public void searchInns(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/inn/open/search", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open goods read; the map is forwarded unchanged.
	 */
	@Override
	public void fetchFineGoods(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/product/open/fine-goods", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open remind read, sibling of fetchRemindShareVideos.
	 */
	@Override
	public void fetchRemindShareList(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/sns/remind/open/share-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Issued with get() although addInn, its neighbour on the inn paths, posts.
	 */
	@Override
	public void enableInn(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/inn/open/enable", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member showcase read using get(); fetchShowcase is the open read.
	 */
	@Override
	public void matchShowcase(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/product/member/showcase-match", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * fetchRoomCharge reads a sibling path under the same inn-room-stock prefix.
	 */
	@Override
	public void fetchRoomStockPrice(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/inn-room-stock/open/price", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open user list read on the user path family.
	 */
	@Override
	public void fetchStarList(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/user/open/star-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * updateProductSequence posts to a set-sequence path under goods.
	 */
	@Override
	public void setMyVideoSequence(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/video/member/set-my-sequence", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Video-side sibling is setMyVideoSequence.
	 */
	@Override
	public void updateProductSequence(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/goods/product/member/set-sequence", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts an order deletion, separate from cancelOrder.
	 */
	@Override
	public void deleteOrder(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/order/orders/member/delete", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open wisdom read; fetchMyWisdomList reads the member list.
	 */
	@Override
	public void fetchWisdomShareList(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/wisdom/open/share-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member list of wisdom entries created through createWisdom.
	 */
	@Override
	public void fetchMyWisdomList(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/wisdom/member/my-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts a coupon deletion for entries listed by fetchMyCoupons.
	 */
	@Override
	public void deleteMyCoupon(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/order/coupon/member/delete-my-coupon", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member remind read on the dict path.
	 */
	@Override
	public void fetchRemindDict(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/sns/remind/member/dict", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * One of the tag reads under the open video prefix.
	 */
	@Override
	public void fetchVideoInnTags(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/inn-tags", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts to a member video path; the outcome reaches only the handler.
	 */
	@Override
	public void setVideoTop(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/cms/video/member/set-top", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * The only banner call in this class.
	 */
	@Override
	public void matchBanners(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/banner/open/match", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts on an open user path. Nothing here throttles repeated calls, so each call sends a new
	 * request.
	 */
	@Override
	public void sendSmsCode(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/user/open/smscode", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Sibling of fetchRoomStockPrice under the inn-room-stock prefix.
	 */
	@Override
	public void fetchRoomCharge(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/goods/inn-room-stock/open/room-charge", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Shares its final path segment with fetchNewUserCouponAward, but sits under the raffle path.
	 */
	@Override
	public void fetchRaffleNewUserAward(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/order/raffle/member/get-new-user-award", null, null).get()
				.compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts to the showcase-delete path matching addProductToShowcase.
	 */
	@Override
	public void deleteShowcase(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/goods/product/member/showcase-delete", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open video read on the inn path, next to fetchVideoInnTags.
	 */
	@Override
	public void fetchVideoInn(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/video/open/inn", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Open template list read, beside searchTemplates and fetchTemplateTags.
	 */
	@Override
	public void fetchTemplateRecommendList(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/cms/template/open/recommend-list", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Member user info read, distinct from the open fetchUserInfo.
	 */
	@Override
	public void fetchMemberInfo(int requestId, @NotNull Map<String, Object> params) {
		new ApiRequest(params, "/api/platform/user/member/info", null, null).get().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}

	/**
	 * Posts the map only; no file is attached, since uploadObsFile is the only method here that
	 * sends one.
	 */
	@Override
	public void setUserCover(int requestId, @NotNull Map<String, Object> body) {
		new ApiRequest(body, "/api/platform/user/member/set-cover", null, null).post().compose(new SchedulerTransformer())
				.subscribe(new ResponseObserver(requestId, handler) {
				});
	}
}
