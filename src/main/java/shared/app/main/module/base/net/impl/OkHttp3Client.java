package shared.app.main.module.base.net.impl;

import shared.app.main.infra.service.PostService;

/**
 * The plain OkHttp client (the network layer's default client, net.landevex.c), with no
 * interceptors of its own.
 */
public class OkHttp3Client extends net.landevex.c implements PostService {
}
