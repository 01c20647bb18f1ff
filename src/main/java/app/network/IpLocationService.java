/*
 * Retrofit endpoint for a GET of the relative ip path with a key query, returning a Call.
 */
package app.network;

import com.qualezo.family.bean.GaoDeLocationBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IpLocationService {

    @GET("ip")
    Call<GaoDeLocationBean> getIpLocation(@Query("key") String key);
}
