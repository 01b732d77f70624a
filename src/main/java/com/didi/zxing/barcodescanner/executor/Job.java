/*
 * A piece of decoding work run on the decoder's worker; a job still waiting can be given a newer
 * frame instead of its own.
 */
package com.didi.zxing.barcodescanner.executor;

import com.didi.zxing.barcodescanner.DecodeData;

public interface Job extends Runnable {
    void setData(DecodeData data);
}
