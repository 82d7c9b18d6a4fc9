package unnamed;

import java.io.IOException;
import java.util.Optional;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/**
 * The annotation tells animal-sniffer to skip the JRE API check for this class, which uses
 * java.util.Optional.
 */
@IgnoreJRERequirement
public final class OptionalConverter<T> implements ValueConverter<HttpResponseBody, Optional<T>> {
	public final ValueConverter<HttpResponseBody, T> converter;

	public OptionalConverter(ValueConverter<HttpResponseBody, T> converter) {
		this.converter = converter;
	}

	@Override
	public Optional<T> convert(HttpResponseBody value) throws IOException {
		return Optional.ofNullable(converter.convert(value));
	}
}
