/*
 * Fills an overlay on a live room cover from a Room, with a layout chosen by the index passed to
 * bindRoom. The constructor inflates the layout and caches every child view in public fields,
 * which bindRoom then fills with text, images, visibility and layout params. Each label image
 * loads through an ImageLoader builder whose success callback widens its view to match the image's
 * aspect ratio. shouldShowLabels gates every label, and style records the layout the last bind
 * applied.
 */
package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.utility.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ImageLoader;
import app.common.util.ImageLoader2;
import app.common.util.ScreenUtils2;
import app.flags.LiveFeatureToggles;
import app.common.util.ImageLoader;
import app.live.model3.ChannelInfo;
import app.live.ui2.EnterpriseBadgeHelper;
import app.ui.util.RoomLogHelper;
import app.common.util.TextFormatUtils;

public class LiveCoverOptView extends FrameLayout {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class, including those in the label
   * listeners and the posted lambda; when a call reports isSupported, that method returns without
   * running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /*
   * 0: 隐藏
   * 1: 头像+昵称+左侧内容标签
   * 2: 右侧内容标签+城市
   */
  public int style = 0;

  /**
   * Child views cached once by the constructor; bindRoom only changes their content and
   * visibility, so the inflated layout must contain every id looked up below.
   */
  public HSImageView operationLabelView;
  public HSImageView contentLabelLeftView;
  public HSImageView contentLabelRightView;
  public TextView nicknameView;
  public HSImageView verifyTagView;
  public HSImageView avatarView;
  public ViewGroup avatarContainer;
  public TextView locateView;
  public TextView audienceCountView;
  public ViewGroup coverOptContainer;
  public TextView titleView;
  public TextView cityDistanceView;
  public ViewGroup audienceContainer;

  public LiveCoverOptView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87230).isSupported) return;
    inflate(getContext(), R.layout.garvinia_item_cover_style_opt, this);

    operationLabelView = findViewById(R.id.live_operation_label);
    contentLabelLeftView = findViewById(R.id.live_content_label_left);
    contentLabelRightView = findViewById(R.id.live_content_label_right);
    nicknameView =  findViewById(R.id.live_nickname);
    verifyTagView = findViewById(R.id.user_verify_tag);
    avatarView =  findViewById(R.id.live_avatar);
    avatarContainer = findViewById(R.id.live_avatar_container);
    locateView = findViewById(R.id.live_locate);
    audienceCountView = findViewById(R.id.live_audience_count);
    coverOptContainer =  findViewById(R.id.live_cover_opt_container);
    titleView =  findViewById(R.id.live_title);
    cityDistanceView =  findViewById(R.id.live_city_distance);
    audienceContainer =  findViewById(R.id.live_audience_container);
  }

  /**
   * Returns the value last assigned in bindRoom, or 0 before any bind.
   */
  public int getStyle() {
    return style;
  }


  /**
   * index picks the layout. Any index other than 0, 1 or 2 shows the container and operation
   * label, skips both style branches, leaves style at its earlier value and keeps the room's title
   * as given.
   */
  public void bindRoom(Room room, int index) {
    if (PatchProxy.proxy(new Object[] { room, index },
                         this, changeQuickRedirect, false, 87233).isSupported) return;
    // Index 0 returns before any child is touched, so text and images from an earlier bind stay
    // inside the hidden container.
    if(index == 0) {
      style = 0;
      UIUtils.setViewVisibility(coverOptContainer, View.GONE);
      return;
    }
    UIUtils.setViewVisibility(coverOptContainer, View.VISIBLE);

    //运营标签

    if (shouldShowLabels() && room.operationLabel != null) {
      UIUtils.setViewVisibility(operationLabelView, VISIBLE);
      // The operation label is used by both styles 1 and 2. It is hidden when labels are switched
      // off or the room has none.
      ImageLoader.ImageBuilder imageBuilder =
          ImageLoader.createBuilder(room.operationLabel);
      imageBuilder.listener = new ImageLoader2.ImageLoadListener() {
        @Override
        public void onLoadSuccess(final ImageModel model, int w, int h, boolean fromDirectlyLoad) {
          if (PatchProxy.proxy(new Object[] { model, w, h, fromDirectlyLoad },
                               this, changeQuickRedirect, false, 87226).isSupported) return;
          ViewGroup.LayoutParams p = operationLabelView.getLayoutParams();
          // Width follows the image's aspect ratio at the view's set height: a 120 x 40 image in a
          // 16 px tall view gives ratio 3.0 and width 48 px, and the cast drops any fraction.
          final float wRatio = w / (float) h;
          p.width = (int) (p.height * wRatio);
          operationLabelView.setLayoutParams(p);
        }

        @Override
        public void onLoadFailed(final ImageModel model, Exception e) {
        }

        @Override
        public void onLoadStart(ImageModel model) {

        }
      };
      imageBuilder.display(operationLabelView);
    } else {
      UIUtils.setViewVisibility(operationLabelView, View.GONE);
    }

    User owner = room.getOwner();
    String title = room.getTitle();

    // A null owner fails this test, so the badge and nickname-width logic is skipped entirely.
    if (owner instanceof User){
        boolean ebEnable = EnterpriseBadgeHelper.INSTANCE.bindEnterpriseBadge(verifyTagView, owner);
        if (ebEnable) {
          if (avatarContainer != null) {
            // Posted so getWidth returns the laid-out size. The runnable runs after bindRoom
            // returns, and so after the setMaxEms(8) at its end, so the > 4 check passes and this
            // pixel cap replaces the em limit. A TextView keeps only the last maximum width set.
            avatarContainer.post(() -> {
              if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87231).isSupported) return;
              if (avatarContainer == null) return ;
              if (nicknameView == null) return;
              if (nicknameView.getMaxEms() > 4) {
                // Example: a 300 px container with dpToPxInt(46.0F) returning 92 caps the nickname
                // at 208 px.
                int width = avatarContainer.getWidth() - ScreenUtils2.dpToPxInt(46.0F);
                nicknameView.setMaxWidth(width);
              }
            });
          }
        }else{
          if (nicknameView != null){
            // Without a badge, any pixel cap left by an earlier badged bind is lifted.
            nicknameView.setMaxWidth(Integer.MAX_VALUE);
            nicknameView.setMaxEms(8);
          }
        }
    }
    //头像+昵称
    if (index == 1) {
      style = 1;
      UIUtils.setViewVisibility(contentLabelLeftView, View.VISIBLE);
      UIUtils.setViewVisibility(contentLabelRightView, View.GONE);
      UIUtils.setViewVisibility(avatarContainer, View.VISIBLE);
      UIUtils.setViewVisibility(locateView, View.GONE);
      // A null owner hides the avatar row again, so style 1 then shows nothing about the owner.
      if (owner != null) {
        ImageLoader.setModelImage(avatarView, owner.getAvatarThumb());
        String nickName = owner.getRealNickName();
        // A non-empty remark name from the owner's follow info takes precedence over the real
        // nickname.
        String rest = owner.getFollowInfo() != null && !TextUtils.isEmpty(owner.getFollowInfo().getRemarkName())
                ? owner.getFollowInfo().getRemarkName()
                : nickName;
        nicknameView.setText(rest);
      } else {
        UIUtils.setViewVisibility(avatarContainer, View.GONE);
      }
      //内容标签
      if (shouldShowLabels() && room.contentLabel != null) {
        // The same aspect-ratio sizing as the operation label is applied to the left slot, while
        // the right slot stays hidden in this style.
        ImageLoader.ImageBuilder imageBuilder =
            ImageLoader.createBuilder(room.contentLabel);
          imageBuilder.listener = new ImageLoader2.ImageLoadListener() {
              @Override
              public void onLoadSuccess(final ImageModel model, int w, int h, boolean fromDirectlyLoad) {
                  if (PatchProxy.proxy(new Object[] { model, w, h, fromDirectlyLoad },
                          this, changeQuickRedirect, false, 87227).isSupported) return;
                  ViewGroup.LayoutParams p = contentLabelLeftView.getLayoutParams();
                  final float wRatio = w / (float) h;
                  p.width = (int) (p.height * wRatio);
                  contentLabelLeftView.setLayoutParams(p);
              }

              @Override
              public void onLoadFailed(final ImageModel model, Exception e) {
              }

              @Override
              public void onLoadStart(ImageModel model) {
              }
          };
          imageBuilder.display(contentLabelLeftView);
        } else {
          UIUtils.setViewVisibility(contentLabelLeftView, View.GONE);
      }

      //标题
      if (TextUtils.isEmpty(title)) {
          title = getContext().getString(R.string.garvinia_live_default_title);
      }
    } else if (index == 2) {
      // Style 2 hides the avatar, so the owner appears only through the city and, when the title
      // is empty, the nickname.
      style = 2;
      UIUtils.setViewVisibility(contentLabelLeftView, GONE);
      UIUtils.setViewVisibility(contentLabelRightView, VISIBLE);
      UIUtils.setViewVisibility(avatarContainer, View.GONE);

      UIUtils.setViewVisibility(locateView, View.VISIBLE);

      //内容标签
      if (shouldShowLabels() && room.contentLabel != null) {
        ImageLoader.ImageBuilder imageBuilder =
                ImageLoader.createBuilder(room.contentLabel);
        imageBuilder.listener = new ImageLoader2.ImageLoadListener() {
          @Override
          public void onLoadSuccess(final ImageModel model, int w, int h, boolean fromDirectlyLoad) {
            if (PatchProxy.proxy(new Object[] { model, w, h, fromDirectlyLoad },
                    this, changeQuickRedirect, false, 87228).isSupported) return;
            ViewGroup.LayoutParams p = contentLabelRightView.getLayoutParams();
            final float wRatio = w / (float) h;
            p.width = (int) (p.height * wRatio);
            contentLabelRightView.setLayoutParams(p);
          }

          @Override
          public void onLoadFailed(final ImageModel model, Exception e) {
          }

          @Override
          public void onLoadStart(ImageModel model) {
          }
        };
        imageBuilder.display(contentLabelRightView);
      } else {
        UIUtils.setViewVisibility(contentLabelRightView, GONE);
      }

      //城市
      String city = owner == null ? null : owner.getCity();
      if (StringUtils.isEmpty(city)) {
        locateView.setVisibility(GONE);
      } else {
        locateView.setVisibility(VISIBLE);
        locateView.setText(city);
      }

      //标题
      if (TextUtils.isEmpty(title)) {
        if (owner != null) {
          // With no owner, an empty title stays empty here.
          title = owner.getRealNickName();
        }
      }
    }

    //标题显示房间动态标签
    String tag;
    // A non-null hashtag info supplies the tag even when its chaName is empty. contentTag is read
    // only when there is no hashtag info.
    ChannelInfo highPriorityTagInfo= room.getLiveHashTagInfo();
    if (highPriorityTagInfo != null) {
      tag = highPriorityTagInfo.chaName;
    } else {
      tag = room.contentTag;
    }
    if (!TextUtils.isEmpty(tag)) {
        // With the pattern %s#%s, the title Night Show and the tag jazz give Night Show#jazz.
        titleView.setText(TextFormatUtils.format("%s#%s",title,tag));
    } else {
        titleView.setText(title);
    }

    //设置观众人数
    audienceCountView.setText(RoomLogHelper.getAudienceCountText(room, "LiveCoverOptView"));
    audienceCountView.setVisibility(VISIBLE);
    cityDistanceView.setVisibility(GONE);
    nicknameView.setMaxEms(8);
    audienceContainer.setVisibility(VISIBLE);
    // Requires the parent to give avatarContainer MarginLayoutParams. The margin is cleared even
    // in style 2, where the avatar is hidden.
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) avatarContainer.getLayoutParams();
    lp.bottomMargin = 0;
    avatarContainer.setLayoutParams(lp);
  }

    /**
     * Labels are enabled only while the heartbeat optimisation toggle is off. A patch may supply
     * the Boolean instead, and callers unbox it in their && tests.
     */
    public final Boolean shouldShowLabels() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87229);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return !LiveFeatureToggles.isHeartbeatOptEnabled();
    }

}
