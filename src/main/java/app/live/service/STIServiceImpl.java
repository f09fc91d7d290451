package app.live.service;

import app.live.sti.STIService;

/** The one STI service of the process (LiveServiceApiImpl.getSTIService). */
public class STIServiceImpl implements STIService {
    public static final STIServiceImpl INSTANCE = new STIServiceImpl();
}
