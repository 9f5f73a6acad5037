// Stand-in for the Alipay SDK's H5 pay result (renamed): the address the pay page returns to, empty when the payment did not go through.
package app.pay.h5.model;

public class H5PayResult {
    private final String returnUrl;

    public H5PayResult(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
