// Stand-in for AwesomeValidation's ValidationStyle (not available here).
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
