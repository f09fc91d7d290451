package app.verify.request;

import android.content.Context;

import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Request used to launch the host OCR control for an ID card side.
 */
public class OcrRequest extends BaseRequest {
  /**
   * 拉起OCR控件的参数
   */
  public IHostOCRApiProxy.OcrCallback ocrConfig;

  public int cardType;

  public String cardSide;

  /** The certificate type, the holder's name, the compress flag and the OCR type that the page asked for. */
  public String certType;
  public String name;
  public int compress;
  public String type;

  /**
   * message takes the builder's message and cardSide takes the builder's cardSide.
   * scene comes from the builder's channel.
   */
  public OcrRequest(OcrRequestBuilder ocrRequestBuilder) {
    this.context = ocrRequestBuilder.context;
    this.title = ocrRequestBuilder.title;
    this.scene = ocrRequestBuilder.channel;
    this.message = ocrRequestBuilder.message;
    this.cardSide = ocrRequestBuilder.cardSide;
    this.cardType = ocrRequestBuilder.cardType;
    this.ocrConfig = ocrRequestBuilder.ocrConfig;
    this.certType = ocrRequestBuilder.certType;
    this.name = ocrRequestBuilder.name;
    this.compress = ocrRequestBuilder.compress;
    this.type = ocrRequestBuilder.type;
  }

  public static final class OcrRequestBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    //提示标题

    public String title;

    public String channel;

    //提示文案

    public String message;

    public IHostOCRApiProxy.OcrCallback ocrConfig;

    public int cardType;

    //上下文

    public Context context;

    public String cardSide;
    public String certType;
    public String name;
    public int compress;
    public String type;

    public OcrRequest build() {
      return new OcrRequest(this);
    }
  }
}
