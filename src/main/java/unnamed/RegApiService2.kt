package unnamed

interface RegApiService2 {
    @FormUrlEncoded
    @POST("countryswebservices_0306/my-info-yxoxhtmh")
    fun vehicleInfo(@Field("reg1") reg1: String, @Field("reg2") reg2: String): xd4<ApiResponse>

    object RcApiInstances {
        fun create(): RegApiService2 {
            return Retrofit.Builder()
                .addCallAdapterFactory(ao4.a())
                .addConverterFactory(bo4.a())
                .baseUrl(ApiConstants.BASE_URL)
                .build()
                .create(RegApiService2::class.java)
        }
    }
}
