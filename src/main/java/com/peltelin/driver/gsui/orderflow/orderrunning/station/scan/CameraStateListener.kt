/*
 * Logs each camera preview state change under the BaseScanFragment tag and keeps the fragment's
 * scan animation in step with the preview. The animation turns on when the preview starts, right
 * after the capture state is reset, and turns off when the preview stops. A camera error asks the
 * fragment to show its failure bar only when the camera permission is held.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton
import com.didi.zxing.barcodescanner.CameraPreview

class CameraStateListener(private val fragment: BaseScanFragment) : CameraPreview.StateListener {
    override fun cameraClosed() {
        LoggerFacade.getInstance()
            .debug("BaseScanFragment", "--->>> CameraPreview.StateListener.cameraClosed")
    }

    override fun cameraError(e: Exception) {
        LoggerFacade.getInstance()
            .debug("BaseScanFragment", "--->>> CameraPreview.StateListener.cameraError, ", e)
        // When the optional camera permission is not held, the method returns after logging, so
        // the failure bar appears only for users who granted it.
        if (!PermissionServiceSingleton.getInstance()
                .checkPermissionSync(
                    PermissionServiceSingleton.getInstance().cameraPermission.optional,
                    false
                )
        ) {
            return
        }
        fragment.renderCommunicationBarFailAndRemind()
    }

    override fun previewStopped() {
        fragment.getAnimeView().setAnimeFlag(false)
        LoggerFacade.getInstance()
            .debug("BaseScanFragment", "--->>> CameraPreview.StateListener.previewStopped")
    }

    override fun previewStarted() {
        // The reset runs before the animation turns on, on every preview start, including restarts
        // after previewStopped.
        fragment.resetCaptureState()
        fragment.getAnimeView().setAnimeFlag(true)
        LoggerFacade.getInstance()
            .debug("BaseScanFragment", "--->>> CameraPreview.StateListener.previewStarted")
    }

    override fun previewSized() {
        LoggerFacade.getInstance()
            .debug("BaseScanFragment", "--->>> CameraPreview.StateListener.previewSized")
    }
}
