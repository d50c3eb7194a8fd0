package velvitro.reader.bookClub.model.network.token;

import com.google.gson.w.c_2;

public class SessionTokenResponse {

	@c_2("token")
	public String token;
}
