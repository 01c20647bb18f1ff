// Stand-in for the TT ad SDK's ad request (com.bykv.vk.openvk.VfSlot).
package com.bykv.vk.openvk;

public class VfSlot {
    public String codeId;
    public float expressWidth;
    public float expressHeight;
    public int adCount;
    public int imageWidth;
    public int imageHeight;
    public int orientation;

    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }
}
