/*
 * Retrofit response-body converter that wraps the inner converter's result in Optional, so a null
 * result becomes Optional.empty(). IOExceptions from the inner converter propagate unchanged. The
 * annotation exempts its Optional use from animal-sniffer API checks.
 */
package unnamed;

import retrofit2.Converter;
import okhttp3.ResponseBody;
import java.io.IOException;
import java.util.Optional;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class OptionalConverter<T> implements Converter<ResponseBody, Optional<T>> {
	public final Converter<ResponseBody, T> converter;

	public OptionalConverter(Converter<ResponseBody, T> converter) {
		this.converter = converter;
	}

	@Override
	public Optional<T> convert(ResponseBody value) throws IOException {
		return Optional.ofNullable(converter.convert(value));
	}
}
