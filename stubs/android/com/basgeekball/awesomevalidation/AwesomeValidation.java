// Stand-in for AwesomeValidation (not available here). The form adds no rules, so there are
// none to check and validate() passes.
package com.basgeekball.awesomevalidation;

public class AwesomeValidation {

    public AwesomeValidation(ValidationStyle style) {
    }

    public boolean validate() {
        return true;
    }
}
