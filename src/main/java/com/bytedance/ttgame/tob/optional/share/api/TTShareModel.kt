/*
 * Bundles the media paths, target, content type, publish flag and result callback for one share,
 * and can be created only through Builder. build passes the builder's current values into a new
 * model, so setters called afterwards leave an already built model unchanged, although the lists
 * are the same instances the caller supplied. shareContentType and shareToPublish stay private,
 * with no accessor here.
 */
package com.bytedance.ttgame.tob.optional.share.api

/**
 * What to share, where, and the callback that gets the result.
 */
class TTShareModel private constructor(
    val imageList: List<String?>,
    val videoList: List<String?>,
    val shareType: TTShareItemType,
    private val shareContentType: TTShareContentType?,
    private val shareToPublish: Boolean,
    val eventCallBack: ((TTShareResult) -> Unit)?
) {

    class Builder {
        /**
         * Both lists start empty. Nothing here checks that the list matching the content type has
         * entries, and entries may be null.
         */
        private var imageList: List<String?> = emptyList()
        private var videoList: List<String?> = emptyList()
        /**
         * The target defaults to a Douyin post, the content type stays null unless set, and
         * publish stays false.
         */
        private var shareType = TTShareItemType.DY
        private var shareContentType: TTShareContentType? = null
        private var shareToPublish = false
        private var eventCallBack: ((TTShareResult) -> Unit)? = null

        fun setImageList(imageList: List<String?>): Builder {
            this.imageList = imageList
            return this
        }

        fun setVideoList(videoList: List<String?>): Builder {
            this.videoList = videoList
            return this
        }

        fun setShareType(shareType: TTShareItemType): Builder {
            this.shareType = shareType
            return this
        }

        fun setShareContentType(shareContentType: TTShareContentType): Builder {
            this.shareContentType = shareContentType
            return this
        }

        fun setShareToPublish(shareToPublish: Boolean): Builder {
            this.shareToPublish = shareToPublish
            return this
        }

        /**
         * This is optional; without it eventCallBack is null and the share's TTShareResult has no
         * receiver.
         */
        fun setEventCallBack(eventCallBack: (TTShareResult) -> Unit): Builder {
            this.eventCallBack = eventCallBack
            return this
        }

        fun build(): TTShareModel {
            return TTShareModel(imageList, videoList, shareType, shareContentType, shareToPublish, eventCallBack)
        }
    }
}
