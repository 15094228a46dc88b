// Stand-in for WeBank OCR (com.webank.mbank.ocr): an identity service not rebuilt here. The last
// ID card scan: the name and number read, and the image files of the card's front and back.
package com.webank.mbank.ocr.net;

public class EXIDCardResult {
    public String name;
    public String cardNum;
    public String frontFullImageSrc;
    public String backFullImageSrc;
}
