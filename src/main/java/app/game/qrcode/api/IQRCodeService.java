package app.game.qrcode.api;

import app.live.Marker;

/**
 * The live SDK's QR-code service, registered by GarviNiaSDKContext under this type (made by
 * reflection from its implementation class, else the dummy).
 */
public interface IQRCodeService extends Marker {
}
