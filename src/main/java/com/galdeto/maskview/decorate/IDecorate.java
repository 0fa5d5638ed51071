package com.galdeto.maskview.decorate;

import android.graphics.Path;

import com.galdeto.maskview.target.ITarget;

/**
 * @see {@link NotDrawDecorate}的实现类拥有{@link NotDrawDecorate#onDividePath(ITarget, Path)}
 * @see {@link DrawDecorate}等的实现类需要实现{@link DrawDecorate#onDraw(Canvas, ITarget, Path) }
 */
public interface IDecorate {

    /**
     * 可自定义此方法调整path大小，完成如大小圆圈的效果
     *
     * @param path   挖洞区域图形
     */
    void onDividePath(ITarget target, Path path);
}
