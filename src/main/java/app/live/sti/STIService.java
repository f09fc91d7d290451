package app.live.sti;

/** The STI service that the live service hands out (app.live.service.STIServiceImpl). */
public interface STIService {
}
