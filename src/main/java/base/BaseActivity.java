package base;

import f.h_2;

/**
 * Common base of the app's plain screens.
 */
public class BaseActivity extends h_2 {
}
