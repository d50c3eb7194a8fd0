package velvitro.reader.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.h_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.bumptech.glide.r.g_2;

public class GlideRequest<TranscodeType> extends j_2<TranscodeType> implements Cloneable {
    GlideRequest(com.bumptech.glide.c_2 glide, k_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> t0(g_2<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>) super.t0(requestBuilder);
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.r.a<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @Override
    public GlideRequest<TranscodeType> e() {
        return (GlideRequest<TranscodeType>) super.e();
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> h(Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.h(resourceClass);
    }

    @Override
    public GlideRequest<TranscodeType> i(com.bumptech.glide.load.engine.j_2 cacheStrategy) {
        return (GlideRequest<TranscodeType>) super.i(cacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> j() {
        return (GlideRequest<TranscodeType>) super.j();
    }

    @Override
    public GlideRequest<TranscodeType> k() {
        return (GlideRequest<TranscodeType>) super.k();
    }

    @Override
    public GlideRequest<TranscodeType> l(l_2 strategy) {
        return (GlideRequest<TranscodeType>) super.l(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> m(int outHeight) {
        return (GlideRequest<TranscodeType>) super.m(outHeight);
    }

    @Override
    public GlideRequest<TranscodeType> n() {
        return (GlideRequest<TranscodeType>) super.n();
    }

    @Override
    public GlideRequest<TranscodeType> G0(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.G0(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> H0(Object model) {
        return (GlideRequest<TranscodeType>) super.H0(model);
    }

    @Override
    public GlideRequest<TranscodeType> I0(String string) {
        return (GlideRequest<TranscodeType>) super.I0(string);
    }

    @Override
    public GlideRequest<TranscodeType> U() {
        super.U();
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> V() {
        return (GlideRequest<TranscodeType>) super.V();
    }

    @Override
    public GlideRequest<TranscodeType> W() {
        return (GlideRequest<TranscodeType>) super.W();
    }

    @Override
    public GlideRequest<TranscodeType> X() {
        return (GlideRequest<TranscodeType>) super.X();
    }

    @Override
    public GlideRequest<TranscodeType> b0(int width, int height) {
        return (GlideRequest<TranscodeType>) super.b0(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> c0(int resourceId) {
        return (GlideRequest<TranscodeType>) super.c0(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> d0(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.d0(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> e0(h_2 priority) {
        return (GlideRequest<TranscodeType>) super.e0(priority);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> j0(com.bumptech.glide.load.h_2<Y> option, Y y) {
        return (GlideRequest<TranscodeType>) super.j0(option, y);
    }

    @Override
    public GlideRequest<TranscodeType> k0(f_2 signature) {
        return (GlideRequest<TranscodeType>) super.k0(signature);
    }

    @Override
    public GlideRequest<TranscodeType> l0(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.l0(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> m0(boolean isCacheable) {
        return (GlideRequest<TranscodeType>) super.m0(isCacheable);
    }

    @Override
    public GlideRequest<TranscodeType> n0(m_2<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.n0(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> r0(m_2<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.r0(transformations);
    }

    @Override
    public GlideRequest<TranscodeType> s0(boolean flag) {
        return (GlideRequest<TranscodeType>) super.s0(flag);
    }
}
