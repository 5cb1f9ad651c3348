/*
 * Single-method factory that builds an Intent from a given Context.
 */
package com.welletec.ui.deeplinking;

import android.content.Context;
import android.content.Intent;

interface IntentCreator {
    Intent createIntent(Context context);
}
