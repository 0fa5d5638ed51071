/*
 * Gives decorations that only shape the hole path in onDividePath and paint nothing extra.
 */
package com.galdeto.maskview.decorate;

import android.graphics.Path;

import com.galdeto.maskview.target.ITarget;

public abstract class NotDrawDecorate implements IDecorate {

    @Override
    abstract public void onDividePath(ITarget target, Path path);

}
