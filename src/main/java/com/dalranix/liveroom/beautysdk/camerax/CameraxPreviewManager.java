/*
 * Sets up a camera preview on either a GLSurfaceView or a GLTextureView, drawing through a
 * CameraxSurfaceRenderer only when a new camera frame arrives. Each onCreate variant builds a
 * renderer whose surface-texture callback registers a frame listener that calls requestRender on
 * the stored view. setIsBackCamera and setCustomTextureProcessor act on that renderer, so an
 * onCreate call must come first. destroy pauses whichever views were stored and flags the renderer
 * as released.
 */
package com.dalranix.liveroom.beautysdk.camerax;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.dalranix.liveroom.beautysdk.camerax.gltexture.GLES20ContextFactory;
import com.dalranix.liveroom.beautysdk.camerax.gltexture.GLTextureView;

/**
 * 预览渲染帮助类
 */

class CameraxPreviewManager {

    /**
     * 摄像头预览图像渲染器
     */
    public CameraxSurfaceRenderer mRenderer;
    private GLSurfaceView glSurfaceView;
    private GLTextureView glTextureView;

    public CameraxPreviewManager() {
    }

    /**
     * Does nothing before onCreate; if both onCreate variants ran, both views are paused, though
     * mRenderer holds only the last renderer built.
     */
    public void destroy() {
        if (mRenderer != null) {
            if (glSurfaceView != null) {
                glSurfaceView.onPause();
            }
            if (glTextureView != null) {
                glTextureView.onPause();
            }
            mRenderer.isRelease = true;
        }
    }

    public void onCreate(GLSurfaceView glSurfaceView, boolean isNeedTranlucent, boolean isBackCamera) {
        this.glSurfaceView = glSurfaceView;

        // Requests an OpenGL ES 2.0 context; this must happen before setRenderer.
        glSurfaceView.setEGLContextClientVersion(2);
        mRenderer = new CameraxSurfaceRenderer() {
            @Override
            public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
                // The frame listener is registered from the main looper, not from the thread that
                // invoked this callback.
                new Handler(Looper.getMainLooper()).post(() ->
                        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                            @Override
                            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                                // Each new camera frame asks for one redraw; under
                                // RENDERMODE_WHEN_DIRTY nothing is drawn without this call.
                                CameraxPreviewManager.this.glSurfaceView.requestRender();
                            }

                        }));
            }
        };
        mRenderer.isBackCamera = isBackCamera;
        if (isNeedTranlucent) {
            // RGBA at 8 bits each, 16-bit depth and no stencil, so the alpha channel exists for
            // translucent output.
            glSurfaceView.setEGLConfigChooser(8, 8, 8, 8,
                    16, 0);
            glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        glSurfaceView.setRenderer(mRenderer);
        // Set after setRenderer, because GLSurfaceView requires a renderer before the render mode
        // can be changed.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Ignored before onCreate, since there is no renderer yet.
     */
    public void setIsBackCamera(boolean isBackCamera) {
        if (mRenderer != null)
            mRenderer.isBackCamera = isBackCamera;
    }

    public void onCreate(GLTextureView glTextureView, boolean isNeedTranlucent, boolean isBackCamera) {
        this.glTextureView = glTextureView;

        glTextureView.setEGLContextClientVersion(2);
        mRenderer = new CameraxSurfaceRenderer() {
            @Override
            public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                        @Override
                        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                            CameraxPreviewManager.this.glTextureView.requestRender();
                        }

                    });
                });
            }
        };
        mRenderer.isBackCamera = isBackCamera;
        if (isNeedTranlucent) {
            glTextureView.setEGLConfigChooser(8, 8, 8, 8,
                    16, 0);
            // The custom context factory is installed only on the translucent path.
            glTextureView.setEGLContextFactory(new GLES20ContextFactory());
            // Non-opaque, so views behind the texture view show through transparent pixels.
            glTextureView.setOpaque(false);
        }

        glTextureView.setRenderer(mRenderer);
        glTextureView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setCustomTextureProcessor(CameraxSurfaceRenderer.CustomTextureProcessor customTextureProcessor) {
        mRenderer.setCustomTextureProcessor(customTextureProcessor);
    }
}
